/*
 * Shows a grid of numbered buttons, one per answer of a practice section, and opens the exercise
 * screen at a tapped position. onCreate reads sectionId, categoryId and sectionType from the
 * intent and builds the title, labels, submit button and a hidden grid. onStart, for a logged-in
 * user, requests the section's progress through refreshAnswers; setupGrid attaches the adapter and
 * reveals the grid, and updateCount shows how many answers are done. requestAnswers asks the
 * server to clear the section's answers. The answers list is shared state read by the adapter, the
 * counter and the callbacks.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.AnswerBean;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

public class ChoiceListActivity extends BaseActivity {
    /**
     * Answers shown in the grid; the adapter and updateCount read it directly, so it must be
     * non-null before setupGrid or updateCount run.
     */
    List<AnswerBean> answers;
    Context context;
    AnswerGridAdapter adapter;
    private int categoryId;
    private TextView nameView;
    private TextView labelView;
    private TextView countView;
    private GridView gridView;
    private Button submitButton;
    private String title;
    private int sectionType;
    private int sectionId;

    final String TAG = "ChoiceListActivity";

    /**
     * Missing extras fall back to AppConstants.invalidTokenCode; the method returns true in every
     * case, so initPage never stops early.
     */
    private Boolean loadIntentExtras() {
        Intent intent = getIntent();
        this.sectionId = intent.getIntExtra("sectionId", AppConstants.invalidTokenCode);
        this.categoryId = intent.getIntExtra("categoryId", AppConstants.invalidTokenCode);
        this.sectionType = intent.getIntExtra("sectionType", AppConstants.invalidTokenCode);
        return true;
    }

    /**
     * The grid starts hidden and is made visible in setupGrid after its adapter is attached.
     */
    private void initGridView() {
        this.gridView = (GridView) findViewById(R.id.grid_layout);
        this.gridView.setVisibility(View.GONE);
    }

    /**
     * The toolbar title is set only when the section is found in the in-memory cache.
     */
    private void initViews() {
        SectionBean section = AppDataCache.getInstance().findSectionById(this.sectionId);
        if (section != null) {
            // The title combines the section's category name, a dash and its sort number wrapped
            // in fixed text; it is also passed on to the exercise screen.
            this.title = section.getCategory_name() + "-\u7b2c" + section.getSort() + "\u7ec4";
            setToolbarTitle(this.title);
        }
        this.labelView = (TextView) findViewById(R.id.blank_label);
        this.nameView = (TextView) findViewById(R.id.blank_name);
        // sectionType is 1-based: type 1 maps to index 0 of shortQuestionTypeNames, so the type
        // must be at least 1.
        this.nameView.setText(AppConstants.shortQuestionTypeNames[this.sectionType - 1]);
        // Sections whose type equals AppConstants.stateSuccess get a different tip, matching the
        // right/wrong colouring used by the adapter.
        if (this.sectionType == AppConstants.stateSuccess) {
            this.labelView.setText(R.string.answer_grid_tip2);
        } else {
            this.labelView.setText(R.string.answer_grid_tip1);
        }
        this.countView = (TextView) findViewById(R.id.answer_count);
    }

    private void initPage() {
        if (!loadIntentExtras()) {
            return;
        }
        initViews();
        initSubmitButton();
        initGridView();
    }

    /**
     * Checks connectivity first and shows a toast instead of sending when offline; the reset
     * result is handled by ChoiceListResetCallback.
     */
    final void requestAnswers() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this.context, R.string.network_unavailable);
        } else {
            ApiRequests.clearSectionAnswers(this.sectionId,
                    new ProgressObserver(new ChoiceListResetCallback(this), this.context, true));
        }
    }

    /**
     * Counts answers whose is_done equals AppConstants.sortAscending and shows "done/total", e.g.
     * 3 done out of 5 gives "3/5"; 8 and 0 are the View.GONE and View.VISIBLE values, so the
     * counter is hidden when the list is empty.
     */
    final void updateCount() {
        int visible = this.answers == null ? 8 : 0;
        int correct = 0;
        int total = this.answers.size();
        if (total == 0) {
            visible = 8;
        }
        for (AnswerBean answer : this.answers) {
            if (answer != null && answer.getIs_done() == AppConstants.sortAscending) {
                correct++;
            }
        }
        this.countView.setText(correct + "/" + total);
        this.countView.setVisibility(visible);
    }

    /**
     * A new adapter is built on each call, so every load redraws the grid from the current answers
     * list; the visibility check reveals the grid the first time.
     */
    final void setupGrid() {
        this.adapter = new AnswerGridAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new ChoiceListItemClickListener(this));
        if (this.gridView.getVisibility() != View.VISIBLE) {
            this.gridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_list);
        this.context = this;
        initPage();
    }

    /**
     * Progress is reloaded on every start, so returning from the exercise screen refreshes the
     * grid; nothing is requested when no user is logged in.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (UserDataManager.getInstance().isLoggedIn()) {
            refreshAnswers();
        }
    }

    /**
     * index is the 0-based grid position and is passed through unchanged; the exercise runs in
     * review mode when the cached practice learn type equals AppConstants.resultNone and in
     * practice mode otherwise.
     */
    final void openExercise(int index) {
        Intent intent = new Intent(this, ExerciseAnswer2Activity.class);
        intent.putExtra("title", this.title);
        AppDataCache cache = AppDataCache.getInstance();
        if (AppConstants.resultNone == cache.getPracticeLearnType()) {
            intent.putExtra("mode", AnswerConstants.modeReview);
        } else {
            intent.putExtra("mode", AnswerConstants.modePractice);
        }
        intent.putExtra("answer_type", AnswerConstants.answerTypeOption);
        intent.putExtra("question_card_type", AnswerConstants.cardTypeGrid);
        intent.putExtra("modeType", AppConstants.questionTypeTwo);
        intent.putExtra("sectionId", this.sectionId);
        intent.putExtra("categoryId", this.categoryId);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * Same offline guard as requestAnswers; the progress response is handled by
     * ChoiceListLoadCallback.
     */
    final void refreshAnswers() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this.context, R.string.network_unavailable);
        } else {
            ApiRequests.loadSectionProgress(this.sectionId,
                    new ProgressObserver(new ChoiceListLoadCallback(this), this.context, true));
        }
    }

    private void initSubmitButton() {
        this.submitButton = (Button) findViewById(R.id.submit_button);
        this.submitButton.setOnClickListener(new ChoiceListClickListener(this));
    }


    /**
     * Adapter over the activity's answers list, read on each call rather than copied, so the grid
     * follows whatever list the activity holds.
     */
    public class AnswerGridAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(ChoiceListActivity.this.context);

        @Override
        public int getCount() {
            return ChoiceListActivity.this.answers.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only; getView fetches the answer itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnswerViewHolder holder;
            // Cells are recycled with a holder kept in the view tag, so findViewById runs once per
            // created cell.
            if (convertView == null) {
                holder = new AnswerViewHolder();
                convertView = this.inflater.inflate(R.layout.adapter_grid_button_item, null);
                holder.button = (Button) convertView.findViewById(R.id.answer_button);
                // Each cell is fixed at 60dp square, converted to pixels for the current screen
                // density.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        DensityUtils.dpToPx(ChoiceListActivity.this.context, 60.0f),
                        DensityUtils.dpToPx(ChoiceListActivity.this.context, 60.0f)));
                convertView.setTag(holder);
            } else {
                holder = (AnswerViewHolder) convertView.getTag();
            }
            AnswerBean answer = ChoiceListActivity.this.answers.get(position);
            // A null entry is returned without setting its number or colours.
            if (answer == null) {
                return convertView;
            }
            // Buttons are numbered from 1, so position 0 shows "1".
            holder.button.setText((position + 1) + "");
            // Gray background with light text is the default look for an item.
            int textColor = R.color.colorTextLight;
            int background = R.drawable.answer_grid_item_gray;
            // For stateSuccess sections is_right picks green (sortAscending) or red
            // (sortDescending) and any other value stays gray; other sections turn blue once
            // is_done equals sortAscending.
            if (ChoiceListActivity.this.sectionType == AppConstants.stateSuccess) {
                int rightState = answer.getIs_right();
                if (rightState == AppConstants.sortAscending) {
                    textColor = R.color.colorWhite;
                    background = R.drawable.answer_grid_item_green;
                } else if (rightState == AppConstants.sortDescending) {
                    textColor = R.color.colorWhite;
                    background = R.drawable.answer_grid_item_red;
                }
            } else if (answer.getIs_done() == AppConstants.sortAscending) {
                textColor = R.color.colorWhite;
                background = R.drawable.answer_grid_item_blue;
            }
            holder.button.setBackgroundResource(background);
            holder.button
                    .setTextColor(ChoiceListActivity.this.getResources().getColor(textColor));
            return convertView;
        }

        public class AnswerViewHolder {
            public Button button;
        }
    }

}
