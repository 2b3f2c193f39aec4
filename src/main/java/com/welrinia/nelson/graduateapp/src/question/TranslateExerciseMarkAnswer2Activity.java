/*
 * Answer screen for the questions of one category and section. The ids come from the launching
 * intent, and each page is fetched through QuestionApi2.getCategoryQuestions and wrapped in an
 * AnswerPageResult. closeActivity sets RESULT_OK before closing, and a reload closes the screen.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.api.QuestionApi2;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.TranslateExerciseBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

/**
 * 标记题目答题页面
 */
public class TranslateExerciseMarkAnswer2Activity extends TranslateExerciseBaseAnswerActivity {
    private int categoryId;

    private int sectionId;

    /**
     * On success the result carries codeSuccess, the server total and the converted items, null
     * included; on failure only codeNone is set.
     */
    private AnswerPageResult loadMarkAnswer(int pageNo) {
        // The ids are sent as strings by concatenating with an empty string; pageNo is passed on
        // unchanged.
        EquestionListResult result = new QuestionApi2().getCategoryQuestions("" + categoryId, "" + sectionId, pageNo);
        if (result.isSuccess()) {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeSuccess);
            pageResult.setTotal(result.getTotal());
            ArrayList<BaseQuestion> items = convertEquestionBeans(result.getQuestions());
            if (items != null) {
                pageResult.setItems(items);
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

    @Override
    public void closeActivity() {
        // The result is set before super.closeActivity so that it is in place when the screen
        // finishes.
        setResult(RESULT_OK);
        super.closeActivity();
    }

    @Override
    public void reloadData() {
        closeActivity();
    }

    @Override
    public void loadQuestions() {
        super.loadQuestions();

        categoryId = getIntent().getIntExtra("category_id", 0);
        // Both ids default to 0 when the intent lacks the extra.
        sectionId = getIntent().getIntExtra("section_id", 0);
    }

    /**
     * @param pageNo page number
     * @return result
     */
    @Override
    public AnswerPageResult fetchQuestion(int pageNo) {
        return loadMarkAnswer(pageNo);
    }

    @Override
    public boolean clearOnServer() {
        return false;
    }
}
