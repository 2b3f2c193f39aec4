/*
 * Supplies the real-exam screen's hooks to BaseAnswerActivity, sending answers, record checks and
 * favorite changes through ExamApi with no membership check on this side. loadQuestions only sets
 * the item id and hint type. Question types are 1-based indexes into AppConstants name and
 * instruction arrays, and single type numbers switch on single choice, multiple choice and
 * brackets. toEquestionItems converts server beans and names each question's source from its
 * collection name and year.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.api.ExamApi;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 真题练习 答案页面基类
 */
public abstract class ExamBaseAnswerActivity extends BaseAnswerActivity {

    @Override
    public boolean matchesAnswer(String questionId, String option) {
        // Sends the option as given and returns only the success flag.
        ExamApi examApi = new ExamApi();
        ApiResult apiResult = examApi.submitOption(questionId, option);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean containsAnswer(String questionId, String explain) {
        // Submits a free-text answer; only isSuccess is kept.
        ExamApi examApi = new ExamApi();
        ApiResult apiResult = examApi.submitAnswer(questionId, explain);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    public ApiResult getAnswerRecord(String questionId) {
        // Adds the favorite directly; unlike the daily screen no membership check runs first, so
        // any refusal comes from the server's result.
        ExamApi examApi = new ExamApi();
        return examApi.addFavorite(questionId);
    }

    @Override
    public boolean hasRecord(String questionId) {
        ExamApi examApi = new ExamApi();
        // True when checkRecord succeeds; any failure, whatever its cause, reads as no record.
        ApiResult apiResult = examApi.checkRecord(questionId);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    protected String getQuestionTypeName(int type) {
        // The type is 1-based: type 1 reads allQuestionTypeNames[0]. A type of 0 or past the end throws.
        return AppConstants.allQuestionTypeNames[type - 1];
    }

    @Override
    protected boolean matchesIndex(String option, int titleIndex) {
        return false;
    }

    @Override
    protected String getTypeLabel(int type) {
        // Uses the same 1-based indexing as getQuestionTypeName, here into questionInstructions.
        return AppConstants.questionInstructions[type - 1];
    }

    @Override
    protected boolean hasImage(int type) {
        // No exam type shows an image or separate English or Chinese text.
        return false;
    }

    @Override
    protected boolean hasEnglishText(int type) {
        return false;
    }

    @Override
    protected boolean hasChineseText(int type) {
        return false;
    }

    @Override
    protected boolean isSingleChoice(int type) {
        // Type 3 is single-choice, type 11 multiple-choice and type 1 bracketed; each check
        // matches one distinct type, so no type sets two of these flags.
        return type == 3;
    }

    @Override
    protected boolean isMultipleChoice(int type) {
        return type == 11;
    }

    @Override
    protected boolean hasBrackets(int type) {
        return type == 1;
    }

    @Override
    protected void loadQuestions() {
        // Sets only the item id and hint type; unlike the daily screen it reads no intent extras.
        currentItemId = AnswerConstants.TYPE_EXAM;
        hintType = AnswerConstants.HINT_DEFAULT;
    }

    @Override
    public ApiResult getExplainRecord(String questionId) {
        // Removes the favorite through ExamApi, again with no local membership check.
        ExamApi examApi = new ExamApi();
        return examApi.cancelFavorite(questionId);
    }

    /**
     * 转换为真题数据 对象
     */
    protected ArrayList<BaseQuestion> toEquestionItems(List<EquestionBean> equestionBeans) {

        // Null input gives null, not an empty list.
        if (equestionBeans == null) {
            return null;
        }

        ArrayList<BaseQuestion> baseQuestions = new ArrayList<BaseQuestion>();

        for (EquestionBean equestionBean : equestionBeans) {
            BaseQuestion baseQuestion = new BaseQuestion();
            baseQuestion.setCollName(equestionBean.getColl_name());
            baseQuestion.setYear(equestionBean.getYear());
            baseQuestion.setTitle(equestionBean.getTitle());
            baseQuestion.setCreateTime(equestionBean.getCreate_time());
            baseQuestion.setIsFavorite(equestionBean.getIs_favorite());
            baseQuestion.setIsRight(equestionBean.getIs_right());
            baseQuestion.setNoteContent(equestionBean.getNote_content());
            baseQuestion.setNoteTitle(equestionBean.getNote_title());
            baseQuestion.setStar(equestionBean.getStar());
            baseQuestion.setUpdateTime(equestionBean.getUpdate_time());
            baseQuestion.setRightRate(equestionBean.getRight_rate());
            baseQuestion.setUserAnswer(equestionBean.getUser_answer());
            baseQuestion.setUserDone(equestionBean.getUser_done());
            // Only "0" is rewritten, to an empty string; other options are kept as the server sent
            // them, with no digit-to-letter mapping.
            if ("0".equals(equestionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("");
            } else {
                baseQuestion.setUserSelectOption(equestionBean.getUser_select_option());
            }
            baseQuestion.setUserTotalNum(equestionBean.getUser_total_num());
            baseQuestion.setQuestionId(equestionBean.getQuestion_id());
            baseQuestion.setQuestionExplain(equestionBean.getQuestion_explain());
            baseQuestion.setQuestionIsShowType(equestionBean.getQuestion_is_show_type());
            baseQuestion.setQuestionOptionsA(equestionBean.getQuestion_options_a());
            baseQuestion.setQuestionOptionsB(equestionBean.getQuestion_options_b());
            baseQuestion.setQuestionOptionsC(equestionBean.getQuestion_options_c());
            baseQuestion.setQuestionOptionsD(equestionBean.getQuestion_options_d());
            baseQuestion.setQuestionOrder(equestionBean.getQuestion_order());
            baseQuestion.setQuestionRightAnswer(equestionBean.getQuestion_right_answer());
            baseQuestion.setQuestionTitle(equestionBean.getQuestion_title());
            baseQuestion.setQuestionType(equestionBean.getQuestion_type());
            baseQuestion.setQuestionTypeCount(equestionBean.getQuestion_type_count());
            // Joins collection name and year with a hyphen, e.g. name A and year B give "A-B"; a
            // null part appears as the text "null" through string concatenation.
            baseQuestion.setSource(equestionBean.getColl_name() + "-" + equestionBean.getColl_year());

            baseQuestions.add(baseQuestion);
        }
        return baseQuestions;
    }

    /**
     * 提取正确答案
     */
    @Override
    protected String getCorrectAnswer(BaseQuestion baseQuestion) {
        // Always empty, whatever the question, unlike the daily screen which extracts title or
        // explanation.
        return "";
    }

}
