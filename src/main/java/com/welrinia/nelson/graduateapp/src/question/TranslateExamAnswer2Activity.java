/*
 * Answer screen that works on the exam-question list already held in AppDataCache instead of
 * fetching one. fetchQuestion loads that list into questions and converts it for the base screen.
 * Each overridden record method lets the superclass act first and, when that succeeds, copies the
 * outcome onto every EquestionBean whose question id, as text, equals the given id string. Closing
 * and reloading both finish with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.TranslateExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranslateExamAnswer2Activity extends TranslateExamBaseAnswerActivity {
    /**
     * Set by fetchQuestion from AppDataCache; the other overrides iterate it, so they assume
     * fetchQuestion ran first.
     */
    private List<EquestionBean> questions;

    @Override
    public boolean matchesAnswer(String s, String s1) {
        // Only a true superclass result is mirrored: each question whose id text equals s gets s1
        // as its selected option and a done flag of "1".
        boolean flag = super.matchesAnswer(s, s1);
        if (flag) {
            Iterator iterator = questions.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                EquestionBean equestionbean = (EquestionBean) iterator.next();
                // Ids are compared as strings, so a question id of 42 matches only when s is "42".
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
        // Same shape as matchesAnswer, but the mirrored value is stored as the written answer
        // instead of the chosen option.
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
        // The superclass returns nothing to check, so the note text is always copied onto matching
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
        // On success, matching questions get is_favorite 0; getAnswerRecord is the counterpart
        // that sets 1.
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
        // Reload just goes through closeActivity, which sets RESULT_OK.
        closeActivity();
    }

    @Override
    protected AnswerPageResult fetchQuestion(int i) {
        AnswerPageResult answerpageresult = new AnswerPageResult();
        // The code is success even when the cache yields nothing; in that case the total is 0 and
        // the items are null.
        answerpageresult.setCode(AnswerPageResult.codeSuccess);
        questions = AppDataCache.getInstance().getEquestions();
        // convertEquestionBeans can give null, and that case is handled below.
        ArrayList<BaseQuestion> arraylist = convertEquestionBeans(questions);
        if (arraylist != null) {
            answerpageresult.setTotal(arraylist.size());
            answerpageresult.setItems(arraylist);
        } else {
            answerpageresult.setTotal(0);
            answerpageresult.setItems(null);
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
