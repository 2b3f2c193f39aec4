/*
 * Answer screen for random practice. It reads the question type, source and count from the
 * launching intent and, on every page request, fetches that many random questions through
 * QuestionApi2. Leaving asks for confirmation while questions are loaded.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.QuestionApi2;
import com.welrinia.nelson.graduateapp.api.QuestionListResult;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.TranslateExerciseBaseAnswerActivity;

/**
 * 智能刷题答题页面
 *
 */
public class TranslateExerciseIntelligenceAnswerActivity extends TranslateExerciseBaseAnswerActivity {
    /**
     * 试题类型
     */
    private int questionType = 0;

    /**
     * 数据来源
     */
    private int sourceType = 0;

    /**
     * 试题数量
     */
    private int questionNum = 0;

    @Override
    public void closeActivity() {
        // With at least one question loaded, a confirmation dialog decides the exit through
        // TranslateExerciseFinishCallback; with none, the base class closes at once.
        if (getQuestionCount() > 0) {
            DialogHelper.showConfirmDialogRes(this, R.string.questions_count, R.string.whether_or_not_to_exit, R.string.ok, new TranslateExerciseFinishCallback(this));
        } else {
            super.closeActivity();
        }
    }

    @Override
    protected void onNoQuestions() {
        // The no-data handling is posted with runOnUiThread, so it runs on the UI thread even when
        // called from a loading thread.
        runOnUiThread(new TranslateExerciseNoDataRunnable(this));
    }

    @Override
    protected void reloadData() {
        // Reloading closes the screen through the override above, so it also asks for confirmation
        // when questions exist.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        super.loadQuestions();

        // These fields are set after super.loadQuestions returns; extras missing from the intent
        // default to 0.
        translateType = AnswerConstants.TYPE_INTELLIGENCE;
        //智能刷题枚举类型
        questionType = getIntent().getIntExtra("question_type", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        questionNum = getIntent().getIntExtra("question_num", 0);
    }

    @Override
    protected AnswerPageResult fetchQuestion(int pageNo) {
        //拉取题目列表
        QuestionListResult result = new QuestionApi2().getRandomQuestions(questionType, sourceType, questionNum);
        // pageNo is not used: every call asks for questionNum random questions of the same type
        // and source.
        if (result.isSuccess()) {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeSuccess);
            pageResult.setTotal(result.getTotal());
            // A total of 0 or less still reports success but leaves items null.
            if (result.getTotal() > 0) {
                pageResult.setItems(convertQuestionBeans(result.getQuestions()));
            } else {
                pageResult.setItems(null);
            }
            return pageResult;
        } else {
            // A failed call returns codeNone with no total and no items set.
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeNone);
            return pageResult;
        }
    }

    @Override
    protected boolean clearOnServer() {
        return false;
    }
}
