/*
 * Runs an exercise question set chosen by question type, source type and count. loadQuestions
 * reads these values from the Intent, and fetchQuestion fetches the whole set from ExerciseApi in
 * one request and converts it with toQuestionItems. While questions are loaded, leaving goes
 * through a quit dialog whose answer ExerciseIntelligenceFinishCallback handles. An empty result
 * posts ExerciseIntelligenceNoDataRunnable to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.ExerciseApi;
import com.welrinia.nelson.graduateapp.api.QuestionListResult;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExerciseBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class ExerciseIntelligenceAnswerActivity extends ExerciseBaseAnswerActivity {
    private int questionType;
    private int sourceType;
    private int questionNum;

    @Override
    protected boolean clearOnServer() {
        // Always false for this screen.
        return false;
    }

    @Override
    public void closeActivity() {
        // Ask for confirmation before leaving while questions are loaded
        if ( getQuestionCount() > 0 ) {
            DialogHelper.showConfirmDialogRes(this, R.string.textQuitHint, R.string.buttonConfirm, R.string.buttonCancel,
                    new ExerciseIntelligenceFinishCallback(this));
        }
        else {
            // With no questions loaded the base close runs at once, without the dialog.
            super.closeActivity();
        }
    }

    @Override
    protected void onNoQuestions() {
        // Posted with runOnUiThread so that the handling runs on the UI thread whatever thread
        // calls this.
        runOnUiThread(new ExerciseIntelligenceNoDataRunnable(this));
    }

    @Override
    protected void reloadData() {
        // Reload goes through closeActivity, so it may show the quit dialog rather than refetch.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        super.loadQuestions();

        favoriteType = AnswerConstants.favoriteTypeDefault;
        translateType = AnswerConstants.translateTypeDefault;
        // Each extra defaults to 0 when absent and is passed unchanged to the query.
        questionType = getIntent().getIntExtra("question_type", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        questionNum = getIntent().getIntExtra("question_num", 0);
    }

    @Override
    protected AnswerPageResult fetchQuestion(int startPage) {
        // startPage is ignored; one query returns the whole set.
        QuestionListResult listResult = (new ExerciseApi()).queryIntelligence(questionType, sourceType, questionNum);
        if (listResult.isSuccess()) {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeSuccess);
            // Total is the server's count and may not match the converted list's size.
            pageResult.setTotal(listResult.getTotal());
            ArrayList<BaseQuestion> qs = toQuestionItems(listResult.getQuestions());
            if ( qs != null ) {
                pageResult.setItems(qs);
            } else {
                pageResult.setItems(null);
            }
            return pageResult;
        } else {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeNone);
            return pageResult;
        }
    }
}
