/*
 * Shows a grid of numbered buttons, one per exam question for a college and year, colored by
 * whether the user answered and whether the answer was right, plus a done/total progress label.
 * onCreate reads collegeId and yearId, sets the title and wires the start button, and the grid
 * starts hidden. Each onStart, for a logged-in user, it reloads questions from AppDataCache,
 * updates the progress and binds a new adapter, which makes the grid visible. loadQuestions and
 * requestResult send network calls whose callbacks get this activity. ExamChoiceItemClickListener
 * reads title, collegeId and yearId from it.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

public class ExamChoiceListActivity extends BaseActivity {
    final String TAG = "ExamChoiceListActivity";
    private GridView gridView;
    private Button startButton;
    int collegeId;
    int yearId;
    private TextView tvTitle;
    String title;
    private TextView tvSubtitle;
    private TextView tvProgress;
    /**
     * Shared by updateProgress and QuestionAdapter. It stays null until onStart runs for a
     * logged-in user, and null entries are allowed.
     */
    List<EquestionBean> questions;
    Context context;

    private void initGridView() {
        gridView = findViewById(R.id.gridview);
        gridView.setVisibility(View.GONE);
    }

    /**
     * Must run after the ids are read, since findYear uses them. The cached year's title wins over
     * the "title" extra, and the toolbar is set only when one of them gives a value.
     */
    private void initTitle() {
        AppDataCache cache = AppDataCache.getInstance();
        YearBean yearBean = cache.findYear(collegeId,
                yearId);
        if (yearBean != null) {
            title = yearBean.getTitle();
        } else {
            title = getIntent().getStringExtra("title");
        }
        if (title != null) {
            setToolbarTitle(title);
        }
        tvTitle =  findViewById(R.id.title);
        tvSubtitle =
                findViewById(R.id.subtitle);
        tvSubtitle.setText("");
        tvTitle.setText(R.string.wrong_choice_question);
        tvProgress =
                findViewById(R.id.tv_progress);
    }

    private void initData() {
        if (!readIntentExtras()) {
            return;
        }
        // Title, start button and hidden grid are set up in this order after the intent ids are
        // known.
        initTitle();
        initStartButton();
        initGridView();
    }

    /**
     * Offline, this shows a toast and sends nothing. Otherwise clearExamAnswers is called for this
     * college and year, and ExamChoiceCallback handles the reply.
     */
    final void loadQuestions() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.network_not_available);
            return;
        }
        ApiRequests.clearExamAnswers(AppConstants.invalidTokenCode,
                collegeId, yearId, new ProgressObserver(
                        new ExamChoiceCallback(this),
                        context, true));
    }

    /**
     * Counts entries whose user_done is "1"; null entries are skipped but still count toward the
     * total. For example, 10 entries with 3 done and 1 null show "3/10". An empty list sets "0/0"
     * but hides the label, and a null list hides it without changing the text.
     */
    final void updateProgress() {
        int visibility;
        if (questions == null) {
            tvProgress.setVisibility(View.GONE);
            return;
        } else {
            visibility = View.VISIBLE;
        }
        int totalCount = questions.size();
        if (totalCount == 0) {
            visibility = View.GONE;
        }
        int doneCount = 0;
        for (EquestionBean bean :
                questions) {
            if (bean == null) {
                continue;
            }
            // "1".equals(...) also treats a null user_done as not done.
            if (!"1".equals(bean.getUser_done())) {
                continue;
            }
            doneCount += 1;
        }
        tvProgress.setText(doneCount + "/" + totalCount);
        tvProgress.setVisibility(visibility);
    }

    QuestionAdapter adapter;

    /**
     * A new adapter each onStart makes the grid re-read questions. The grid is made visible here
     * because initGridView hid it.
     */
    private void bindAdapter() {
        adapter = new QuestionAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ExamChoiceItemClickListener(this));
        if (gridView.getVisibility() != View.VISIBLE) {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        // No result is handled here; the grid and progress are rebuilt when onStart runs as this
        // screen becomes visible again.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_choice_list);
        context = this;
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A logged-out user keeps the hidden grid, and the progress label is left as it was.
        if (UserDataManager.getInstance().isLoggedIn()) {
            AppDataCache cache = AppDataCache.getInstance();
            questions = cache.getEquestions();
            updateProgress();
            bindAdapter();
        }
    }

    final void requestResult() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.network_not_available);
            return;
        }
        // Only yearId is sent; ExamChoiceListener handles the reply.
        ApiRequests.loadYearQuestions(yearId, new ProgressObserver(new ExamChoiceListener(this), context, true));

    }


    private void initStartButton() {
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new ExamChoiceClickListener(this));
    }


    private Boolean readIntentExtras() {
        Intent intent = this.getIntent();
        // A missing "collegeId" or "yearId" extra becomes AppConstants.invalidTokenCode.
        collegeId = intent.getIntExtra("collegeId",
                AppConstants.invalidTokenCode);
        yearId = intent.getIntExtra("yearId",
                AppConstants.invalidTokenCode);
        return true;
    }


    /**
     * Reads the outer questions list directly on each call, so it reflects whatever list the
     * activity holds.
     */
    public class QuestionAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public QuestionAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return questions == null ? 0 : questions.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the question bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // New cells are inflated without a parent, so their size, 60 dp square converted to
            // pixels, is set explicitly. A recycled cell reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.fragment_question_label, null);
                holder.button = view.findViewById(R.id.button);
                AbsListView.LayoutParams params = new
                        AbsListView.LayoutParams(DensityUtils.dip2px(context, 60.0F), DensityUtils.dip2px(context, 60.0F));
                view.setLayoutParams(params);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // questions cannot be null here, because getCount returns 0 when it is.
            EquestionBean bean = questions.get(position);
            if (bean == null) {
                // A null entry keeps its grid cell but hides the button.
                holder.button.setVisibility(View.INVISIBLE);
                return view;
            }
            holder.button.setVisibility(View.VISIBLE);
            // Evaluated left to right, so position 0 becomes 1 and then "1".
            holder.button.setText(position + 1 + "");
            int backgroundId;
            int colorId;
            int questionType = bean.getQuestion_type();
            // Unanswered gives a blue background with border_white text. Answered gives dark gray,
            // changed to green or red only when the question type is stateSuccess or stateComplete
            // and a right answer exists. In that case the right answer is compared exactly with
            // the user's selected option.
            if ("1".equals(bean.getUser_done())) {
                backgroundId = R.drawable.button_round_darkgray;
                String rightAnswer = bean.getQuestion_right_answer();
                if ((questionType == AppConstants.stateSuccess
                        || questionType == AppConstants.stateComplete)
                        && !TextUtils.isEmpty(rightAnswer)) {
                    if (rightAnswer.equals(bean.getUser_select_option())) {
                        // 正确题目
                        backgroundId = R.drawable.button_round_green;
                    } else {
                        // 错误题目
                        backgroundId = R.drawable.button_round_red;
                    }
                }
                // 已完成题目
                colorId = R.color.app_text_color;
            } else {
                // 未完成题目
                backgroundId = R.drawable.button_round_blue;
                // 未完成题
                colorId = R.color.border_white_color;
            }
            // 设置背景色和文本颜色
            holder.button.setBackgroundResource(backgroundId);
            holder.button.setTextColor(getResources().getColor(colorId));
            return view;
        }

        public class ViewHolder {
            public Button button;

        }
    }
}
