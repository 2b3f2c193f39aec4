/*
 * Shows the sections of one category as a list and routes a tapped section to the matching answer
 * or exercise screen. onCreate reads "categoryId" and "modeType" from the launching intent and
 * binds the views; every onStart then requests the category's items through ApiRequests with a
 * progress observer wrapping a callback that holds this activity. showSections binds the list held
 * by the AppDataCache singleton and then calls refreshViews. The sign of modeType drives nearly
 * every branch: the icon table, which VIP tab unlocks rows, which question type is fetched and
 * which screen a tap opens. The package-private fields category, selectedSort and sectionCount are
 * read by refreshViews and the adapter but are not assigned in this class.
 */
package com.welrinia.nelson.graduateapp.src;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExerciseErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseMarkAnswer2Activity;

import java.util.List;

public class SectionListActivity extends BaseActivity {
    private TextView titleText, descText, statsText, countText, emptyView;
    private LinearLayout contentLayout;

    ListView listView;
    private SectionAdapter adapter;
    /**
     * modeType stays AppConstants.invalidTokenCode until onCreate copies the intent extra, and the
     * same constant is the fallback when the extra is absent.
     */
    int modeType = AppConstants.invalidTokenCode, categoryId;
    CategoryBean category;
    /**
     * Sort value of the highlighted section; refreshViews treats 0 as "nothing to show" and the
     * adapter marks the row whose getSort() equals it.
     */
    int selectedSort;
    /**
     * Used as the group count in the stats line only when modeType is zero or positive.
     */
    int sectionCount = 0;
    Context context;

    /**
     * Runs on every onStart, so the list is re-requested each time the screen becomes visible
     * again, for example after returning from a section; with no network it only shows a toast and
     * leaves the current list untouched.
     */
    private void loadSections() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.toast_network_unavailable);
            return;
        }
        ApiRequests.loadCategoryItems(modeType, categoryId,
                new ProgressObserver(new SectionListCallback(this), context, true));
    }

    /**
     * Safe to call at any time: until initViews has bound countText it returns without touching
     * anything.
     */
    private void refreshViews() {
        // UI未初始化完成
        if (null == countText) {
            return;
        }

        // A selectedSort of 0 shows the empty view and hides the content layout; any other value
        // is written into countText as text.
        if (selectedSort == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            countText.setText(selectedSort + "");
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (null != category) {
            setToolbarTitle(category.getCategory_name());
            descText.setText(DensityUtils.format(category.getCategory_desc()));

            // The negative-mode branch takes the total from the category. For example, modeType
            // -1, a section total of 12 and a question total of 300 give "本分类共12组，共计300题"; with
            // modeType 0 the 12 is replaced by sectionCount.
            int count = modeType < 0 ? category.getCategory_section_total() : sectionCount;
            String statsInfo = "本分类共"+count+"组，共计"+category.getCategory_question_total()+"题";
            statsText.setText(DensityUtils.format(statsInfo));
        }
    }

    /**
     * Must run before onStart, because onStart skips loading while listView is null.
     */
    private void initViews() {
        titleText = findViewById(R.id.section_title);
        titleText.setOnClickListener(new SectionListClickListener(this));
        descText = findViewById(R.id.section_desc);
        statsText = findViewById(R.id.section_stats);
        countText = findViewById(R.id.answer_section);
        emptyView = findViewById(R.id.section_empty);
        contentLayout = findViewById(R.id.section_layout);

        listView = findViewById(R.id.section_list);
        listView.setOnItemClickListener(new SectionItemClickListener(this));
    }

    /**
     * Builds a new adapter over the cached list on each call rather than updating the old one,
     * then refreshes the header so the list, the count and the empty state are redrawn together.
     */
    final void showSections() {
        List<SectionBean> sections = AppDataCache.getInstance().getSections();
        adapter = new SectionAdapter(sections, this);
        listView.setAdapter(adapter);
        refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_list);
        context = this;

        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryId", AppConstants.invalidTokenCode);
        modeType = intent.getIntExtra("modeType", AppConstants.invalidTokenCode);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null == listView) {
            return;
        }
        // Reached only after initViews has run in onCreate, since Android calls onCreate before
        // onStart.
        loadSections();
    }

    // 加载分章节数据
    final void loadSectionData() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.toast_network_unavailable);
            return;
        }
        int questionType;
        // A negative modeType requests AppConstants.questionTypeOne and any other value requests
        // questionTypeThirteen; both requests pass AppConstants.audioSourceUk.
        boolean isMockType = modeType < 0;
        if (isMockType) {
            questionType = AppConstants.questionTypeOne;
        } else {
            questionType = AppConstants.questionTypeThirteen;
        }
        ApiRequests.loadPagedItemsByCategory(questionType, categoryId, AppConstants.audioSourceUk,
                new ProgressObserver(new SectionLoadCallback(this), context, true));
    }

    /**
     * Opens a DialogHelper dialog whose result goes to a SectionPurchaseCallback that keeps both
     * this activity and the chosen section.
     */
    void loadSectionInfo(SectionBean section) {
        DialogHelper.showAvatarPicker(context,
                new SectionPurchaseCallback(this, section));
    }

    // 查看答案
    private void openTranslateExercise(int categoryId, int sectionId) {
        // Reads the category field for the title, so category must already be set, or this throws
        // a NullPointerException.
        Intent intent = new Intent(this, TranslateExerciseAnswer2Activity.class);
        intent.putExtra("title", category.getCategory_name());
        AppDataCache cache = AppDataCache.getInstance();
        // A practice learn type equal to resultNone opens the answers in show-answer mode; any
        // other value opens them as an exercise.
        if (AppConstants.resultNone == cache.getPracticeLearnType()) {
            intent.putExtra("mode", AnswerConstants.modeShowAnswer);
        } else {
            intent.putExtra("mode", AnswerConstants.modeExercise);
        }
        intent.putExtra("answer_type", AnswerConstants.answerTypeTranslate);
        intent.putExtra("question_card_type", AnswerConstants.cardTypeSection);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    /**
     * Fetches the section's questions by section id; the SectionSelectCallback receives both the
     * activity and the section.
     */
    void resetSection(SectionBean section) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.toast_network_unavailable);
            return;
        }
        ApiRequests.loadSectionQuestions(section.getSection_id(),
                new ProgressObserver(new SectionSelectCallback(this, section), context, true));
    }

    /**
     * Fixed to mark mode and a fixed title, and always starts at index 0.
     */
    final void openMarkedTranslate(int categoryId, int sectionId) {
        Intent intent = new Intent(context, TranslateExerciseMarkAnswer2Activity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("title", "收藏集(词条习题)");
        intent.putExtra("mode", AnswerConstants.modeMark);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    /**
     * Taken from the tapped SectionBean rather than from the activity fields, so the local
     * categoryId hides the field of the same name.
     */
    void openSection(SectionBean section) {
        int sectionId = section.getSection_id();
        int categoryId = section.getCategory_id();
        int sectionType = section.getSection_type();

        // In negative mode the section type selects the screen. With the practice type at
        // resultNone and a type of stateLoading or stateIdle, AnswerListActivity opens with only
        // the sectionId. Otherwise any type other than invalidTokenCode opens ChoiceListActivity,
        // and invalidTokenCode opens nothing.
        if (modeType < 0) {
            final int resultType = AppDataCache.getInstance().getPracticeLearnType();
            if (resultType == AppConstants.resultNone &&
                    (sectionType == AppConstants.stateLoading ||
                            sectionType == AppConstants.stateIdle)) {
                Intent intent = new Intent(this, AnswerListActivity.class);
                intent.putExtra("sectionId", sectionId);
                startActivity(intent);
            } else if (sectionType != AppConstants.invalidTokenCode) {
                Intent intent = new Intent(this, ChoiceListActivity.class);
                intent.putExtra("sectionId", sectionId);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("sectionType", sectionType);
                startActivity(intent);
            }
        } else {
            // In zero or positive mode the section type is not checked: resultNone opens
            // AnswerListActivity with questionTypeEleven and the pronounce view enabled, and any
            // other value goes to openTranslateExercise.
            if (AppDataCache.getInstance().getPracticeLearnType() == AppConstants.resultNone) {
                Intent intent = new Intent(this, AnswerListActivity.class);
                intent.putExtra("childMode", AppConstants.questionTypeEleven);
                intent.putExtra("sectionId", sectionId);
                intent.putExtra("isShowPronounceView", true);
                this.startActivity(intent);
            } else {
                openTranslateExercise(categoryId, sectionId);
            }
        }
    }

    // 查看错题或收藏
    void openErrorOrMarkedExercise(int categoryId, int sectionId) {
        // Passes AppConstants.questionTypeOne as "modeType" whatever this activity's own modeType
        // is.
        Intent intent = new Intent(context, ExerciseErrorOrMarkAnswer2Activity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("modeType", AppConstants.questionTypeOne);
        intent.putExtra("title", "收藏集(习题)");
        intent.putExtra("mode", AnswerConstants.modeMark);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    /**
     * Sends the section id and the given resultType through loadSectionSorted; the
     * SectionBuyCallback receives the activity and the section.
     */
    void submitSectionProgress(SectionBean section, int resultType) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.toast_network_unavailable);
            return;
        }
        ApiRequests.loadSectionSorted(section.getSection_id(), resultType,
                new ProgressObserver(new SectionBuyCallback(this, section), context, true));
    }

    /**
     * An inner class rather than a static one, so getView can read the activity's modeType,
     * selectedSort and context directly.
     */
    public class SectionAdapter extends BaseAdapter {
        private List<SectionBean> sections;
        private LayoutInflater inflater;

        public SectionAdapter(List<SectionBean> sections, Context context) {
            this.sections = sections;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return sections.size();
        }

        @Override
        public Object getItem(int position) {
            return sections.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so an id does not follow its section if the list
            // changes.
            return position;
        }

        /**
         * Rows are recycled through a ViewHolder stored as the view's tag. A null item leaves the
         * recycled row showing its previous content, while the divider is still updated.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the root layout params of exercise_list_item
                // are not applied.
                convertView = inflater.inflate(R.layout.exercise_list_item, null);
                holder.typeIcon = convertView.findViewById(R.id.exercise_item_icon);
                holder.nameText = convertView.findViewById(R.id.exercise_item_name);
                holder.lockIcon = convertView.findViewById(R.id.exercise_item_lock);
                holder.selectedMark = convertView.findViewById(R.id.exercise_item_mark);
                holder.divider = convertView.findViewById(R.id.exercise_item_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SectionBean item = sections.get(position);
            if (null != item) {
                int focusId;
                boolean isLocked;
                // 未开通对应权限且非免费章节时显示锁定
                if (modeType < 0) {
                    // section_type is 1-based: type 1 reads index 0 of optionIconIds (tabIconIds
                    // in the other mode), and a type of 0 or one past the array length throws
                    // ArrayIndexOutOfBoundsException.
                    holder.typeIcon.setBackgroundResource(
                            AppConstants.optionIconIds[item.getSection_type() - 1]);
                    // A row is locked only when the user lacks VIP for tabIndexFirst
                    // (tabIndexThird outside negative mode) and the section's is_free differs from
                    // defaultTabIndex. A section whose is_free equals defaultTabIndex is never
                    // locked.
                    isLocked = !UserDataManager.getInstance()
                            .hasVip(AppConstants.tabIndexFirst) &&
                            item.getIs_free() != AppConstants.defaultTabIndex;
                } else {
                    holder.typeIcon.setBackgroundResource(
                            AppConstants.tabIconIds[item.getSection_type() - 1]);
                    isLocked = !UserDataManager.getInstance()
                            .hasVip(AppConstants.tabIndexThird) &&
                            item.getIs_free() != AppConstants.defaultTabIndex;
                }
                if (isLocked) {
                    holder.lockIcon.setBackgroundResource(R.mipmap.pro_lock);
                } else {
                    holder.lockIcon.setBackgroundResource(R.mipmap.pro_unlock);
                }

                int viewId;
                // Only the row whose sort equals selectedSort shows the mark and purple text;
                // every other row is reset to black, which clears colours left over on recycled
                // views.
                if (selectedSort == item.getSort()) {
                    viewId = View.VISIBLE;
                    focusId = R.color.purple_500;
                } else {
                    viewId = View.GONE;
                    focusId = R.color.black;
                }
                holder.selectedMark.setVisibility(viewId);
                holder.nameText.setTextColor(context.getResources().getColor(focusId));
                holder.nameText.setText(
                        item.getSection_name() +" 共" + item.getSection_question_total() + "题");
            }
            // Hides the divider on the last row only: with 5 sections, position 4 gives 5 == 5 and
            // the divider is GONE.
            if (sections.size() == (position + 1)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            public TextView nameText;
            public ImageView lockIcon;
            public ImageView typeIcon;
            public View divider;
            public TextView selectedMark;
        }
    }
}
