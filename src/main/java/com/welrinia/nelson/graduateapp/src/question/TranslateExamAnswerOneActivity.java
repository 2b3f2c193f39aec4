/*
 * Answer screen for a single exam question chosen by the launching Intent. loadQuestions reads the
 * tab type, question id and source from the Intent; fetchQuestion then asks EquestionApi for that
 * question and keeps the returned list in questions. The record overrides let the superclass act
 * and, when it succeeds, copy the outcome onto each EquestionBean whose id text matches. Closing
 * or reloading finishes with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.api.EquestionApi;
import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.TranslateExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranslateExamAnswerOneActivity extends TranslateExamBaseAnswerActivity {
    /**
     * Stays unset until a fetch succeeds; the record overrides iterate it, so they expect a
     * successful fetch first.
     */
    private List<EquestionBean> questions;
    /**
     * Taken from the question_id extra and passed to getQuestion.
     */
    private String questionId;
    /**
     * Taken from the from extra, defaulting to 0, and passed to getQuestion together with the id.
     */
    private int sourceFrom;

    @Override
    public boolean matchesAnswer(String s, String s1) {
        // Only a true superclass result is mirrored onto matching questions, as the selected
        // option plus a done flag of "1".
        boolean flag = super.matchesAnswer(s, s1);
        if (flag) {
            Iterator iterator = questions.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                EquestionBean equestionbean = (EquestionBean) iterator.next();
                // Ids are matched as text; for example, a question id of 7 matches only when s is
                // "7".
                if (s.equals((new StringBuilder()).append("").append(equestionbean.getQuestion_id()).toString())) {
                    equestionbean.setUser_select_option(s1);
                    equestionbean.setUser_done("1");
                }
            } while (true);
        }
        return flag;
    }

    @Override
    public boolean containsAnswer(String s, String s1) {
        // Same shape as matchesAnswer, but s1 is stored as the written answer.
        boolean flag = super.containsAnswer(s, s1);
        if (flag) {
            Iterator iterator = questions.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                EquestionBean equestionbean = (EquestionBean) iterator.next();
                if (s.equals((new StringBuilder()).append("").append(equestionbean.getQuestion_id()).toString())) {
                    equestionbean.setUser_answer(s1);
                    equestionbean.setUser_done("1");
                }
            } while (true);
        }
        return flag;
    }

    @Override
    protected void saveAnswerText(String s, String s1) {
        // The superclass returns nothing to check, so the note is always copied onto matching
        // questions after it runs.
        super.saveAnswerText(s, s1);
        Iterator iterator = questions.iterator();
        do {
            if (!iterator.hasNext())
                break;
            EquestionBean equestionbean = (EquestionBean) iterator.next();
            if (s.equals((new StringBuilder()).append("").append(equestionbean.getQuestion_id()).toString()))
                equestionbean.setNote_content(s1);
        } while (true);
    }

    @Override
    public ApiResult getExplainRecord(String s) {
        // On success, matching questions get is_favorite 0.
        ApiResult apiresult = super.getExplainRecord(s);
        if (apiresult.isSuccess()) {
            Iterator iterator = questions.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                EquestionBean equestionbean = (EquestionBean) iterator.next();
                if (s.equals((new StringBuilder()).append("").append(equestionbean.getQuestion_id()).toString()))
                    equestionbean.setIs_favorite(0);
            } while (true);
        }
        return apiresult;
    }

    @Override
    protected void reloadData() {
        // Reload closes the screen through closeActivity, which sets RESULT_OK.
        closeActivity();
    }

    @Override
    protected void loadQuestions() {
        // The base class runs first, then the extras set tabType and the fields that fetchQuestion
        // reads. A missing tab_type falls back to AnswerConstants.DEFAULT_TAB_TYPE.
        super.loadQuestions();
        tabType = getIntent().getIntExtra("tab_type", AnswerConstants.DEFAULT_TAB_TYPE);
        questionId = getIntent().getStringExtra("question_id");
        sourceFrom = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected AnswerPageResult fetchQuestion(int i) {
        AnswerPageResult answerpageresult = new AnswerPageResult();
        // A failed call gives total 0, null items and codeNone, and leaves questions as it was.
        EquestionListResult equestionlistresult = (new EquestionApi()).getQuestion(questionId, sourceFrom);
        if (equestionlistresult.isSuccess()) {
            questions = equestionlistresult.getQuestions();
            ArrayList<BaseQuestion> arraylist = convertEquestionBeans(questions);
            // On success the total is the number of converted questions, not a count supplied by
            // the server.
            answerpageresult.setTotal(arraylist.size());
            answerpageresult.setItems(arraylist);
            answerpageresult.setCode(AnswerPageResult.codeSuccess);
            // RESULT_OK is set as soon as a question loads, not only on close.
            setResult(RESULT_OK);
        } else {
            answerpageresult.setTotal(0);
            answerpageresult.setItems(null);
            answerpageresult.setCode(AnswerPageResult.codeNone);
        }
        return answerpageresult;
    }

    @Override
    public ApiResult getAnswerRecord(String s) {
        ApiResult apiresult = super.getAnswerRecord(s);
        // On success, matching questions get is_favorite 1.
        if (apiresult.isSuccess()) {
            Iterator iterator = questions.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                EquestionBean equestionbean = (EquestionBean) iterator.next();
                if (s.equals((new StringBuilder()).append("").append(equestionbean.getQuestion_id()).toString()))
                    equestionbean.setIs_favorite(1);
            } while (true);
        }
        return apiresult;
    }

    @Override
    public void closeActivity() {
        // Each call to closeActivity reports RESULT_OK before the base class finishes the screen.
        setResult(RESULT_OK);
        super.closeActivity();
    }

    @Override
    protected boolean clearOnServer() {
        return false;
    }
}
