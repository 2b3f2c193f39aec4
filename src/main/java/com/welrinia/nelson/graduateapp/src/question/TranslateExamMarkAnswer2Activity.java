/*
 * Answer screen that pages through the exam questions of one college and year. loadQuestions reads
 * collegeId and yearId from the Intent, and each fetchQuestion call goes to loadPage. loadPage
 * calls EquestionApi.getYearQuestions with both ids as strings plus the page number. Closing or
 * reloading finishes with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.EquestionApi;
import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.TranslateExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class TranslateExamMarkAnswer2Activity extends TranslateExamBaseAnswerActivity {
    private int collegeId;
    private int yearId;

    /**
     * Success gives codeSuccess, the server's total and the converted items, which are null if
     * conversion gives null. Failure gives codeNone only.
     */
    private AnswerPageResult loadPage(int i) {
        EquestionListResult equestionlistresult = (new EquestionApi()).getYearQuestions((new StringBuilder()).append("").append(collegeId).toString(), (new StringBuilder()).append("").append(yearId).toString(), i);
        if (equestionlistresult.isSuccess()) {
            AnswerPageResult answerpageresult = new AnswerPageResult();
            answerpageresult.setCode(AnswerPageResult.codeSuccess);
            answerpageresult.setTotal(equestionlistresult.getTotal());
            ArrayList<BaseQuestion> arraylist = convertEquestionBeans(equestionlistresult.getQuestions());
            if (arraylist != null)
                answerpageresult.setItems(arraylist);
            else
                answerpageresult.setItems(null);
            return answerpageresult;
        }
        AnswerPageResult answerpageresult1 = new AnswerPageResult();
        answerpageresult1.setCode(AnswerPageResult.codeNone);
        return answerpageresult1;
    }

    @Override
    public void closeActivity() {
        setResult(RESULT_OK);
        super.closeActivity();
    }

    @Override
    public void reloadData() {
        // Reload closes the screen through closeActivity, which sets RESULT_OK.
        closeActivity();
    }

    @Override
    public void loadQuestions() {
        super.loadQuestions();
        // A missing extra falls back to 0, which is then sent as "0".
        collegeId = getIntent().getIntExtra("collegeId", 0);
        yearId = getIntent().getIntExtra("yearId", 0);
    }

    @Override
    public AnswerPageResult fetchQuestion(int i) {
        return loadPage(i);
    }

    @Override
    public boolean clearOnServer() {
        return false;
    }
}
