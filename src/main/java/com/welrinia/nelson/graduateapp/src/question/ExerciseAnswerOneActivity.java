/*
 * Shows one exercise question fetched by id and keeps the returned QuestionBean objects in step
 * with the user's actions. loadQuestions reads the question id, the from value and the tab type
 * from the Intent, and fetchQuestion queries ExerciseApi once and keeps the beans in questions.
 * The answer and record overrides call the base method first and, on success, patch the bean whose
 * id matches. saveAnswerText writes notes without a check. Closing or reloading ends with
 * RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.api.ExerciseApi;
import com.welrinia.nelson.graduateapp.api.QuestionListResult;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExerciseBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAnswerOneActivity extends ExerciseBaseAnswerActivity {
    private String questionId;
    /**
     * Filled only by a successful fetchQuestion; the loops in the overrides below depend on it.
     */
    private List<QuestionBean> questions;
    private int from;

    @Override
    protected boolean clearOnServer() {
        return false;
    }

    @Override
    public boolean matchesAnswer(String questionId, String answer) {
        boolean isSuccess = super.matchesAnswer(questionId, answer);

        if ( isSuccess ) {
            for (QuestionBean question : questions) {
                // The bean id is made text with + "", so 42 becomes "42" and must equal questionId
                // exactly.
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setUser_select_option(answer);
                    question.setUser_done("1");
                }
            }
        }
        return isSuccess;
    }

    /**
     * Same as matchesAnswer, except the answer lands in user_answer rather than
     * user_select_option.
     */
    @Override
    public boolean containsAnswer(String questionId, String answer) {
        boolean isSuccess = super.containsAnswer(questionId, answer);

        if ( isSuccess ) {
            for (QuestionBean question : questions) {
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setUser_answer(answer);
                    question.setUser_done("1");
                }
            }
        }
        return isSuccess;
    }

    @Override
    protected void saveAnswerText(String questionId, String text) {
        super.saveAnswerText(questionId, text);

        // The note is written to the bean whether or not the base save worked; nothing is returned
        // to check.
        for( QuestionBean question : questions ) {
            if ( questionId.equals(question.getQuestion_id() + "") ) {
                question.setNote_content(text);
            }
        }
    }

    @Override
    public ApiResult getExplainRecord(String questionId) {
        ApiResult apiResult = super.getExplainRecord(questionId);
        // On success the matching bean's is_favorite becomes 0; getAnswerRecord sets it to 1.
        if ( apiResult.isSuccess() ) {
            for (QuestionBean question : questions) {
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setIs_favorite(0);
                }
            }
        }
        return apiResult;
    }

    @Override
    protected void reloadData() {
        // Reload does not refetch; it closes the screen.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        super.loadQuestions();

        // These values come after super.loadQuestions so that they replace the base defaults.
        favoriteType = AnswerConstants.favoriteTypeDefault;
        tabType = getIntent().getIntExtra("tab_type", AnswerConstants.tabTypeDefault);
        questionId = getIntent().getStringExtra("question_id");
        // from is 0 when the extra is missing; questionId stays null without question_id.
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected AnswerPageResult fetchQuestion(int startPage) {
        AnswerPageResult pageResult = new AnswerPageResult();
        // startPage is ignored; the single query by id and from returns the whole result.
        QuestionListResult listResult = (new ExerciseApi()).queryQuestionById(questionId, from);
        if ( listResult.isSuccess() ) {
            questions = listResult.getQuestions();
            ArrayList<BaseQuestion> items = toQuestionItems(questions);
            // Total is the converted item count, e.g. 1 for one question.
            pageResult.setTotal(items.size());
            pageResult.setItems(items);
            pageResult.setCode(AnswerPageResult.codeSuccess);

            // RESULT_OK is set as soon as the load succeeds, not only on close.
            setResult(Activity.RESULT_OK);
        } else {
            // A failed query gives codeNone, total 0 and null items.
            pageResult.setTotal(0);
            pageResult.setItems(null);
            pageResult.setCode(AnswerPageResult.codeNone);
        }
        return pageResult;
    }

    @Override
    public ApiResult getAnswerRecord(String questionId) {
        ApiResult apiResult = super.getAnswerRecord(questionId);
        if ( apiResult.isSuccess() ) {
            for (QuestionBean question : questions) {
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    // Only a successful base call marks the matching bean with is_favorite 1.
                    question.setIs_favorite(1);
                }
            }
        }
        return apiResult;
    }

    @Override
    public void closeActivity() {
        setResult(Activity.RESULT_OK);
        super.closeActivity();
    }
}
