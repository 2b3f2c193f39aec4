/*
 * Practice answer screen whose questions come from EquestionApi.getPracticeQuestions, using the
 * question type, source type and count passed in the Intent. Leaving while questions are on screen
 * asks for confirmation in a dialog, and TranslateExamFinishCallback handles the answer. An empty
 * result is handed to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.EquestionApi;
import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.TranslateExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class TranslateExamIntelligenceAnswerActivity extends TranslateExamBaseAnswerActivity {
    /**
     * Number of questions requested, from the question_num extra, defaulting to 0.
     */
    private int questionNum;
    private int questionType;
    private int sourceType;

    @Override
    public void closeActivity() {
        // With no questions the screen closes at once; otherwise the quit dialog is shown and its
        // outcome goes to TranslateExamFinishCallback.
        if (getQuestionCount() > 0)
            DialogHelper.showConfirmDialogRes(this, R.string.translate_exam_quit_hint, R.string.translate_exam_quit_confirm, R.string.translate_exam_quit_cancel, new TranslateExamFinishCallback(this));
        else
            super.closeActivity();
    }

    @Override
    protected void onNoQuestions() {
        // Hands the empty case to TranslateExamNoDataRunnable on the UI thread.
        runOnUiThread(new TranslateExamNoDataRunnable(this));
    }

    @Override
    protected void reloadData() {
        // Reload goes through closeActivity, so it too asks for confirmation when questions exist.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        super.loadQuestions();
        // translateType is fixed to the intelligence type after the base setup; each of the three
        // extras defaults to 0 when absent.
        translateType = AnswerConstants.TYPE_INTELLIGENCE;
        questionType = getIntent().getIntExtra("question_type", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        questionNum = getIntent().getIntExtra("question_num", 0);
    }

    @Override
    protected AnswerPageResult fetchQuestion(int i) {
        EquestionListResult equestionlistresult = (new EquestionApi()).getPracticeQuestions(questionType, sourceType, questionNum);
        if (equestionlistresult.isSuccess()) {
            AnswerPageResult answerpageresult = new AnswerPageResult();
            answerpageresult.setCode(AnswerPageResult.codeSuccess);
            // The total is the one reported by the server, which can differ from the number of
            // converted items.
            answerpageresult.setTotal(equestionlistresult.getTotal());
            ArrayList<BaseQuestion> arraylist = convertEquestionBeans(equestionlistresult.getQuestions());
            if (arraylist != null)
                answerpageresult.setItems(arraylist);
            else
                answerpageresult.setItems(null);
            return answerpageresult;
        } else {
            AnswerPageResult answerpageresult1 = new AnswerPageResult();
            // A failed call returns only codeNone, with no total or items set.
            answerpageresult1.setCode(AnswerPageResult.codeNone);
            return answerpageresult1;
        }
    }

    @Override
    protected boolean clearOnServer() {
        return false;
    }
}
