/*
 * Shows a question list that AppDataCache already holds and keeps those QuestionBean objects
 * updated as the user works. fetchQuestion reads the list from the cache, keeps it in questions
 * and converts it with toQuestionItems; no network request is made here. The answer and record
 * overrides call the base method first and, on success, write the result onto the bean whose id
 * matches. saveAnswerText writes notes without a check. Closing or reloading ends with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExerciseBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAnswer2Activity extends ExerciseBaseAnswerActivity {
    /**
     * Holds the list taken from the cache in fetchQuestion and is null until then; every loop
     * below iterates it.
     */
    private List<QuestionBean> questions;

    @Override
    protected boolean clearOnServer() {
        return false;
    }

    @Override
    public boolean matchesAnswer(String questionId, String answer) {
        boolean isSuccess = super.matchesAnswer(questionId, answer);

        if ( isSuccess ) {
            for (QuestionBean question : questions) {
                // The id is compared as text: bean id 7 becomes "7" through + "" before equals.
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setUser_select_option(answer);
                    question.setUser_done("1");
                }
            }
        }
        return isSuccess;
    }

    /**
     * Like matchesAnswer, but stores the answer in user_answer rather than user_select_option.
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

        // The note is copied onto the matching bean after the base save, with no success check.
        for (QuestionBean question : questions) {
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
        // Reload closes the screen instead of reading the cache again.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        super.loadQuestions();
        // Set after super.loadQuestions so that it replaces the base value.
        favoriteType = AnswerConstants.favoriteTypeDefault;
    }

    @Override
    protected AnswerPageResult fetchQuestion(int startPage) {
        AnswerPageResult pageResult = new AnswerPageResult();
        // The code is always codeSuccess. A null conversion gives total 0 and null items, not a
        // failure page.
        pageResult.setCode(AnswerPageResult.codeSuccess);

        // Questions are handed over through the shared cache
        questions = AppDataCache.getInstance().getQuestions();
        // toQuestionItems converts QuestionBean lists; the exam screens use toEquestionItems for
        // EquestionBean.
        ArrayList<BaseQuestion> items = toQuestionItems(questions);
        if ( items != null ) {
            // Total is the item count, so 15 cached questions give total 15.
            pageResult.setTotal(items.size());
            pageResult.setItems(items);
        } else {
            pageResult.setTotal(0);
            pageResult.setItems(null);
        }
        return pageResult;
    }

    @Override
    public ApiResult getAnswerRecord(String questionId) {
        ApiResult apiResult = super.getAnswerRecord(questionId);
        // Only a successful base call marks the matching bean with is_favorite 1.
        if ( apiResult.isSuccess() ) {
            for (QuestionBean question : questions) {
                if ( questionId.equals(question.getQuestion_id() + "") ) {
                    question.setIs_favorite(1);
                }
            }
        }
        return apiResult;
    }

    @Override
    public void closeActivity() {
        // RESULT_OK is set before the base close runs, so the result is in place when the screen
        // ends.
        setResult(Activity.RESULT_OK);
        super.closeActivity();
    }
}
