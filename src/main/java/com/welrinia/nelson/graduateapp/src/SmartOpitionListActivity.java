/*
 * Lets the user pick question options in three rows of tag-like TextViews and then starts one of
 * four answer activities. modeType comes from the launching intent and picks the toolbar title and
 * the option list to fetch. Views are built in renderQuestionViews from the bean lists and counts,
 * which must be filled first. The first option of the first row is preselected. A shared click
 * listener handles every option view. Both network calls stop with a toast when no network is
 * available.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.SmartQuestionBean;
import com.welrinia.nelson.graduateapp.component.AutoNewLineLayout;
import com.welrinia.nelson.graduateapp.config.BaseConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExamIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能选题
 */
public class SmartOpitionListActivity extends BaseActivity {

    /**
     * Read once in initData from the "modeType" extra. It is sent with both network requests and
     * selects the title in initView.
     */
    int modeType;

    private AutoNewLineLayout firstLayout, secondLayout, thirdLayout;
    private Button submitButton;
    /**
     * These three values are the current selections. They are passed to the question request and
     * to each answer activity.
     */
    int questionType = BaseConstants.defaultValue;
    int sourceType = BaseConstants.defaultValue;
    int questionNum = BaseConstants.defaultValue;

    List<TextView> firstViews;
    List<TextView> secondViews;
    List<TextView> thirdViews;
    List<SmartQuestionBean> firstBeans;
    List<SmartQuestionBean> secondBeans;
    List<SmartQuestionBean> thirdBeans;

    /**
     * Row sizes used as loop bounds in renderQuestionViews. Each must not exceed its bean list's
     * size, or get throws IndexOutOfBoundsException.
     */
    int firstCount = 0;
    int secondCount = 0;
    int thirdCount = 0;

    /**
     * Index of the selected option. renderQuestionViews sets it to 0 when it preselects the first
     * row's first item.
     */
    int currentIndex = BaseConstants.defaultValue;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_option_list);
        context = this;

        // initData must run first because initView reads modeType to choose the title.
        this.initData();
        this.initView();
        this.loadQuestionList();
    }

    final void loadExamQuestions() {
        // When offline, this shows a network-unavailable toast and makes no request.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, "网络不可用，请确认网络通畅。");
            return;
        }
        // The request carries the mode plus the three current selections, and its result goes to a
        // SmartOptionResultCallback bound to this activity.
        ApiRequests.getSmartQuestion(modeType, questionType, sourceType, questionNum, new ProgressObserver(new SmartOptionResultCallback(this), context,
                true));
    }

    /**
     * Each of the four open methods sends the same extras: the three selections, a title,
     * intelligence mode, and a starting index of 0. They differ only in target activity and title.
     */
    final void openExamAnswer() {
        Intent intent = new Intent(context, ExamIntelligenceAnswerActivity.class);
        intent.putExtra("question_type", questionType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("question_num", questionNum);
        intent.putExtra("title", "智能组题(真题)");
        intent.putExtra("mode", AnswerConstants.intelligenceMode);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    final void openExerciseAnswer() {
        Intent intent = new Intent(context, ExerciseIntelligenceAnswerActivity.class);
        intent.putExtra("question_type", questionType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("question_num", questionNum);
        intent.putExtra("title", "智能组题(习题)");
        intent.putExtra("mode", AnswerConstants.intelligenceMode);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    final void openTranslateExamAnswer() {
        Intent intent = new Intent(context, TranslateExamIntelligenceAnswerActivity.class);
        intent.putExtra("question_type", questionType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("question_num", questionNum);
        intent.putExtra("title", "智能组题(词条真题)");
        intent.putExtra("mode", AnswerConstants.intelligenceMode);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    final void openTranslateExerciseAnswer() {
        Intent intent = new Intent(context, TranslateExerciseIntelligenceAnswerActivity.class);
        intent.putExtra("question_type", questionType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("question_num", questionNum);
        intent.putExtra("title", "智能组题(词条习题)");
        intent.putExtra("mode", AnswerConstants.intelligenceMode);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    /**
     * Resets all selections to BaseConstants.defaultValue and starts with empty view and bean
     * lists. If the intent has no "modeType" extra, modeType also gets that default.
     */
    private void initData() {
        questionType = BaseConstants.defaultValue;
        sourceType = BaseConstants.defaultValue;
        questionNum = BaseConstants.defaultValue;
        currentIndex = BaseConstants.defaultValue;
        modeType = getIntent().getIntExtra("modeType", BaseConstants.defaultValue);

        firstViews = new ArrayList<TextView>();
        secondViews = new ArrayList<TextView>();
        thirdViews = new ArrayList<TextView>();
        firstBeans = new ArrayList<SmartQuestionBean>();
        secondBeans = new ArrayList<SmartQuestionBean>();
        thirdBeans = new ArrayList<SmartQuestionBean>();
    }

    private void initView() {
        // modeType must match one of the four constants. Otherwise titleId stays 0 and getString
        // throws Resources.NotFoundException.
        int titleId = 0;
        if (modeType == BaseConstants.questionTypeSix) {
            titleId = R.string.smart_list_zj;
        } else if (modeType == BaseConstants.questionTypeSeven) {
            titleId = R.string.smart_list_dd;
        } else if (modeType == BaseConstants.questionTypeTen) {
            titleId = R.string.smart_list_ct;
        } else if (modeType == BaseConstants.questionTypeEleven) {
            titleId = R.string.smart_list_td;
        }
        setToolbarTitle(getResources().getString(titleId));
        firstLayout = (AutoNewLineLayout) findViewById(R.id.smart_list_first);
        secondLayout = (AutoNewLineLayout) findViewById(R.id.smart_list_second);
        thirdLayout = (AutoNewLineLayout) findViewById(R.id.smart_list_third);

        submitButton = (Button) findViewById(R.id.smart_list_submit_button);
        submitButton.setOnClickListener(new SmartOptionClickListener(this));
    }

    final void renderQuestionViews() {
        // Each row's view list is rebuilt from scratch, while the new views are appended to
        // layouts that keep whatever they already hold.
        firstViews = new ArrayList<TextView>();
        for (int i = 0; i < firstCount; i++) {
            SmartQuestionBean record = firstBeans.get(i);
            // A null bean is skipped, but i still advances, so IDs follow bean positions. If bean
            // 0 is null, nothing is preselected.
            if (record == null) {
                continue;
            }
            TextView textView = new TextView(context);
            // Only the first option is preselected. It gets the red style, and its question_num
            // becomes questionType.
            if (i == 0) {
                currentIndex = i;
                questionType = record.getQuestion_num();
                textView.setBackgroundResource(R.drawable.btn_red_shape);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.btn_white_shape);
                textView.setTextColor(getResources().getColor(R.color.textColor));
            }
            textView.setText(record.getQuestion_num_desc());
            textView.setTextSize(BaseConstants.captionTextSize);
            // First-row IDs are the bean index itself (0, 1, 2, ...).
            textView.setId(i);

            textView.setOnClickListener(itemClickListener);
            firstViews.add(textView);
            firstLayout.addView(textView);
        }

        secondViews = new ArrayList<TextView>();
        for (int i = 0; i < secondCount; i++) {
            SmartQuestionBean record = secondBeans.get(i);
            if (record == null) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.btn_white_shape);
            textView.setTextColor(getResources().getColor(R.color.textColor));
            textView.setText(record.getQuestion_num_desc());
            textView.setTextSize(BaseConstants.captionTextSize);
            // Offsetting by 200 keeps second-row IDs apart from first-row IDs as long as a row has
            // fewer than 200 items. For example, item 3 gets ID 203.
            textView.setId(200 + i);

            textView.setOnClickListener(itemClickListener);
            secondViews.add(textView);
            secondLayout.addView(textView);
        }

        thirdViews = new ArrayList<TextView>();
        for (int i = 0; i < thirdCount; i++) {
            SmartQuestionBean record = thirdBeans.get(i);
            if (record == null) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.btn_white_shape);
            textView.setTextColor(getResources().getColor(R.color.textColor));
            textView.setText(record.getQuestion_num_desc());
            textView.setTextSize(BaseConstants.captionTextSize);
            // Third-row IDs start at 400. For example, item 3 gets ID 403.
            textView.setId(400 + i);

            textView.setOnClickListener(itemClickListener);
            thirdViews.add(textView);
            thirdLayout.addView(textView);
        }
    }

    /**
     * The field initializer runs when the activity is constructed, before onCreate, so the
     * listener is set before renderQuestionViews can use it.
     */
    View.OnClickListener itemClickListener = new SmartOptionTabClickListener(this);

    private void loadQuestionList() {
        // Uses the same offline check as loadExamQuestions, so without a network the option rows
        // are never requested.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, "网络不可用，请确认网络通畅。");
            return;
        }
        ApiRequests.getSmartOptionList(modeType, new ProgressObserver(new SmartOptionLoadCallback(this), context, true));
    }
}
