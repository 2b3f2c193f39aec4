/*
 * Shows one exam question fetched by id and keeps the fetched EquestionBean objects in step with
 * what the user does. loadQuestions reads the id, the from value and the tab type from the
 * launching Intent, and fetchQuestion then queries ExamApi once and keeps the returned beans in
 * questions. The answer and record overrides call the base method first and, on success, write the
 * result onto the bean whose id matches. saveAnswerText writes the note without such a check.
 * Closing or reloading ends the screen with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;
import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.api.ExamApi;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerOneActivity extends ExamBaseAnswerActivity{
    private int from;
    private String questionId;
    /**
     * Set only by a successful fetchQuestion; the override loops below iterate it, so they rely on
     * that fetch having run.
     */
    private List<EquestionBean> questions;

    @Override
    public boolean matchesAnswer(String questionId, String answer) {
        boolean isSuccess = super.matchesAnswer(questionId, answer);

        if ( isSuccess ) {
            for (EquestionBean question : questions) {
                // The bean id is turned into text with + "", so 42 becomes "42", and questionId
                // must match that exact text.
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setUser_select_option(answer);
                    question.setUser_done("1");
                }
            }
        }
        return isSuccess;
    }

    /**
     * Same pattern as matchesAnswer, but the answer is stored in user_answer instead of
     * user_select_option.
     */
    @Override
    public boolean containsAnswer(String questionId, String answer) {
        boolean isSuccess = super.containsAnswer(questionId, answer);

        if ( isSuccess ) {
            for (EquestionBean question : questions) {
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

        // The note is copied onto the matching bean after the base save, with no success check.
        for( EquestionBean question : questions ) {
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
            for (EquestionBean question : questions) {
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setIs_favorite(0);
                }
            }
        }
        return apiResult;
    }

    @Override
    protected boolean clearOnServer() {
        // Always false for this screen, unlike the error and mark screens, which ask the server.
        return false;
    }

    @Override
    protected void reloadData() {
        // Reload does not refetch; it closes the screen.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        super.loadQuestions();

        // These assignments come after super.loadQuestions so that they replace whatever the base
        // set.
        favoriteType = AnswerConstants.favoriteTypeDefault;
        currentItemId = AnswerConstants.currentItemIdDefault;

        tabType = getIntent().getIntExtra("tab_type", AnswerConstants.tabTypeDefault);
        questionId = getIntent().getStringExtra("question_id");
        // from falls back to 0 when the extra is missing; questionId stays null if question_id is
        // absent.
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected AnswerPageResult fetchQuestion(int startPage) {
        AnswerPageResult pageResult = new AnswerPageResult();
        // startPage is ignored; the whole result comes from one query by id and from.
        EquestionListResult listResult = (new ExamApi()).queryQuestionById(questionId, from);
        if ( listResult.isSuccess() ) {
            questions = listResult.getQuestions();
            ArrayList<BaseQuestion> items = toEquestionItems(questions);
            // Total is the converted item count, so one returned question gives total 1.
            pageResult.setTotal(items.size());
            pageResult.setItems(items);
            pageResult.setCode(AnswerPageResult.codeSuccess);

            // RESULT_OK is set as soon as the load succeeds, not only when the screen closes.
            setResult(Activity.RESULT_OK);
        } else {
            // A failed query gives codeNone with total 0 and null items.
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
            for (EquestionBean question : questions) {
                if ( questionId.equals(question.getQuestion_id() + "") ) {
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
