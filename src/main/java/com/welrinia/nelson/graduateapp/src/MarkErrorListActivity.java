/*
 * Lists question groups and their children in an expandable list and opens the matching answer
 * screen in review mode when a child is tapped. The mode comes from the modeType extra and picks
 * the toolbar title, the collection requested by loadData and the screen a tap opens. Data is
 * fetched in onStart, so it is requested each time the screen becomes visible, and the reply goes
 * to MarkErrorCallback. A child tap looks the group and child up in
 * AppDataCache.getMarkErrorFathers, keeps them in currentFather and currentChild, and passes their
 * ids to one of four open methods.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MarkErrorChildBean;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.component.MarkErrorSimpleAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExamErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MarkErrorListActivity extends BaseActivity {
    ExpandableListView listView;
    MarkErrorSimpleAdapter loadingDialog;
    Context context;
    List<MarkErrorFatherBean> fathers = new ArrayList<>();
    /**
     * Read from the modeType extra in initViews, with defaultTabIndex when the caller passes none.
     */
    int mode = 0;
    /**
     * Set on each tap from the cached groups in AppDataCache, not from the fathers list.
     */
    MarkErrorFatherBean currentFather;
    MarkErrorChildBean currentChild;

    private void initViews() {
        this.context = this;
        this.mode = this.getIntent().getIntExtra("modeType", AppConstants.defaultTabIndex);
        this.listView = (ExpandableListView) this.findViewById(R.id.explistview);
        // A null group indicator removes the default expand arrow from the groups.
        this.listView.setGroupIndicator(null);
        this.listView.setOnChildClickListener(new MarkErrorChildClickListener(this));
        // The title id starts at 0 and only the branches below set it, so the mode has to be one
        // of the six listed values for getString to find a resource.
        int localString = 0;
        if (mode == AppConstants.questionTypeFive) {
            localString = R.string.mark_error_exercise;
        } else if (mode == AppConstants.questionTypeOne || mode == AppConstants.questionTypeThirteen) {
            localString = R.string.mark_error_collect_exercise;
        } else if (mode == AppConstants.questionTypeThree || mode == AppConstants.questionTypeTwelve) {
            localString = R.string.mark_error_collect_exam;
        } else if (mode == AppConstants.questionTypeFour) {
            localString = R.string.mark_error_exam;
        }
        this.setToolbarTitle(this.getResources().getString(localString));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_error_mark_list);
        this.initViews();
    }

    /**
     * Loading here rather than in onCreate means the list is requested again whenever the screen
     * returns to the foreground, for example after an answer screen closes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.loadData();
    }

    /**
     * Checks run in order: a logged-out user is sent to LoginActivity with requestCodeSelect as
     * the destination extra and nothing else happens; no network gives a toast; a null group, null
     * child list or null child ends quietly. Both positions index straight into the cached lists.
     */
    final void onChildClick(int groupPosition, int childPosition) {
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            this.context.startActivity(intent);
            return;
        }
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.no_network);
            return;
        }
        this.currentFather = AppDataCache.getInstance().getMarkErrorFathers().get(groupPosition);
        if (this.currentFather == null) {
            return;
        }
        List<MarkErrorChildBean> children = this.currentFather.getList();
        if (children == null) {
            return;
        }
        this.currentChild = children.get(childPosition);
        if (this.currentChild == null) {
            return;
        }
        // Three and Four open the exam screen. One and Five open the exercise screen. Twelve and
        // Thirteen open the two translate screens. Any other mode ignores the tap.
        if (this.mode == AppConstants.questionTypeFour || this.mode == AppConstants.questionTypeThree) {
            openExamAnswer(this.currentFather.getFatherId(), this.currentChild.getChildId());
        } else if (this.mode == AppConstants.questionTypeFive || this.mode == AppConstants.questionTypeOne) {
            openExerciseAnswer(this.currentFather.getFatherId(), this.currentChild.getChildId());
        } else if (this.mode == AppConstants.questionTypeTwelve) {
            openTranslateExamAnswer(this.currentFather.getFatherId(), this.currentChild.getChildId());
        } else if (this.mode == AppConstants.questionTypeThirteen) {
            openTranslateExerciseAnswer(this.currentFather.getFatherId(), this.currentChild.getChildId());
        }
    }

    /**
     * The extra keys category_id and section_id must match what the exercise answer screen reads.
     * The title distinguishes the mistake set (Five) from the favourites (One).
     */
    private void openExerciseAnswer(int fatherId, int childId) {
        Intent intent;
        intent = new Intent(this.context, ExerciseErrorOrMarkAnswer2Activity.class);
        intent.putExtra("category_id", fatherId);
        intent.putExtra("section_id", childId);
        intent.putExtra("modeType", this.mode);
        // Only Five gets the mistake-set title; any other mode reaching here, which from
        // onChildClick means One, gets the favourites title.
        String title = "";
        if (this.mode == AppConstants.questionTypeFive) {
            title = "错题集(习题)";
        } else {
            title = "收藏集(习题)";
        }
        intent.putExtra("title", title);
        // Review mode with index 0 opens the answer screen at its first question.
        intent.putExtra("mode", AnswerConstants.reviewMode);
        intent.putExtra("index", 0);
        this.context.startActivity(intent);
    }

    /**
     * Opens ExamErrorOrMarkAnswer2Activity with the group id as collegeId and the child id as
     * yearId. Four gets one fixed title, and any other mode, which from onChildClick means Three,
     * gets the other.
     */
    private void openExamAnswer(int collegeId, int yearId) {
        Intent intent;
        intent = new Intent(this.context, ExamErrorOrMarkAnswer2Activity.class);
        intent.putExtra("collegeId", collegeId);
        intent.putExtra("yearId", yearId);
        intent.putExtra("modeType", this.mode);
        String title = "";
        if (this.mode == AppConstants.questionTypeFour) {
            title = "错题集(真题)";
        } else {
            title = "收藏集(真题)";
        }
        intent.putExtra("title", title);
        intent.putExtra("mode", AnswerConstants.reviewMode);
        intent.putExtra("index", 0);
        this.context.startActivity(intent);
    }

    /**
     * Sends modeTypeTranslateExam as modeType rather than this screen's mode, with a single fixed
     * title; the ids go in as collegeId and yearId like the exam screen.
     */
    private void openTranslateExamAnswer(int collegeId, int yearId) {
        Intent intent;
        intent = new Intent(this.context, TranslateExamMarkAnswer2Activity.class);
        String title = "";
        title = "收藏集(词条真题)";
        intent.putExtra("title", title);
        intent.putExtra("mode", AnswerConstants.reviewMode);
        intent.putExtra("modeType", AppConstants.modeTypeTranslateExam);
        intent.putExtra("collegeId", collegeId);
        intent.putExtra("yearId", yearId);
        intent.putExtra("index", 0);
        this.context.startActivity(intent);
    }

    /**
     * Uses the category_id and section_id keys like the exercise screen but sends no modeType;
     * instead it sets answer_type and question_card_type to the mark values from AnswerConstants.
     */
    private void openTranslateExerciseAnswer(int categoryId, int sectionId) {
        Intent intent;

        intent = new Intent(this.context, TranslateExerciseMarkAnswer2Activity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("section_id", sectionId);

        String title = "";
        title = "收藏集(词条习题)";
        intent.putExtra("title", title);
        intent.putExtra("mode", AnswerConstants.reviewMode);
        intent.putExtra("answer_type", AnswerConstants.markAnswerType);
        intent.putExtra("question_card_type", AnswerConstants.markQuestionCardType);
        intent.putExtra("index", 0);
        this.context.startActivity(intent);
    }

    /**
     * Without network it shows a toast and sends nothing, so the list keeps whatever it showed
     * before.
     */
    private void loadData() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.no_network);
            return;
        }
        ApiRequests.loadCollectionByType(this.mode, new ProgressObserver(new MarkErrorCallback(this), this.context, true));
    }
}
