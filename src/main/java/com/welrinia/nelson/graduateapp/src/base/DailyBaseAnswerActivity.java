/*
 * Fills in BaseAnswerActivity's hooks for the daily practice screen, sending answers, favorite
 * changes and the day's completion through QuestionApi, while per-type flags decide how a question
 * is shown. Favoriting and unfavoriting first compare the user's VIP status with
 * AppConstants.pageModeTwo and return a local failure without calling QuestionApi when it differs.
 * clearOnServer sends the date that loadQuestions stores, and toEquestionItems turns server beans
 * into BaseQuestion objects for the base class.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.api.QuestionApi;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一练 答题父类
 */
public abstract class DailyBaseAnswerActivity extends BaseAnswerActivity {

    /**
     * Written only in loadQuestions and read only by clearOnServer.
     */
    protected String date;

    /**
     * Submits the option string unchanged, with no letter-to-number mapping as the exercise screen
     * does, and returns only the ApiResult's success flag.
     */
    @Override
    public boolean matchesAnswer(String questionId, String option) {
        QuestionApi questionApi = new QuestionApi();
        ApiResult apiResult = questionApi.submitOption(questionId, option);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * Sends the free-text answer through submitAnswer; the result's message is dropped and only
     * isSuccess is returned.
     */
    @Override
    public boolean containsAnswer(String questionId, String explain) {
        QuestionApi questionApi = new QuestionApi();
        ApiResult apiResult = questionApi.submitAnswer(questionId, explain);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * Adds the favorite only for users whose VIP status equals AppConstants.pageModeTwo; anyone
     * else gets a failed ApiResult with code -300 and a prompt to open any membership, and
     * QuestionApi is not called. FavoriteToggleTask calls this for a question not yet marked.
     */
    @Override
    public ApiResult getAnswerRecord(String questionId) {
        //判断是否开通会员
        if( UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo ){
            QuestionApi questionApi = new QuestionApi();
            return questionApi.addFavorite(questionId);
        }

        return new ApiResult(-300,"请开通任意一款会员");
    }

    @Override
    public boolean hasRecord(String questionId) {
        // Always false, so this screen never reports an existing record.
        return false;
    }

    @Override
    public void reloadData() {
        loadAll();
    }

    /**
     * Same VIP gate as getAnswerRecord, but removes the favorite; the argument goes straight to
     * cancelFavorite, and FavoriteToggleTask passes the question id here.
     */
    @Override
    public ApiResult getExplainRecord(String questionType) {
        //判断是否开通会员
        if( UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo ){
            QuestionApi questionApi = new QuestionApi();
            return questionApi.cancelFavorite(questionType);
        }

        return new ApiResult(-300,"请开通任意一款会员");
    }

    @Override
    protected void loadQuestions() {
        // The date extra is kept for finishDay in clearOnServer. If the intent has no such
        // extra, date is null.
        currentItemId = AnswerConstants.TYPE_DAILY;
        date = getIntent().getStringExtra("date");
    }

    /**
     * 提取正确答案
     */
    @Override
    protected String getCorrectAnswer(BaseQuestion baseQuestion) {
        // Type 1 uses the question title as the answer and type 2 the explanation, e.g. a type 2
        // question with explanation "x" yields "x"; any other type yields an empty string.
        if( baseQuestion.getQuestionType() == 1 ){
            return baseQuestion.getQuestionTitle();
        }else if(baseQuestion.getQuestionType() == 2){
            return baseQuestion.getQuestionExplain();
        }else{
            return "";
        }
    }

    @Override
    protected boolean matchesIndex(String option, int key) {
        return false;
    }

    @Override
    protected boolean hasImage(int type) {
        // Types 1 and 2 show an image; type 1 adds Chinese text and type 2 English text, type 4 is
        // the only single-choice type, and no type is multiple-choice or bracketed.
        return type == 1 || type == 2;
    }

    @Override
    protected boolean hasEnglishText(int type) {
        return type == 2;
    }

    @Override
    protected boolean hasChineseText(int type) {
        return type == 1;
    }

    @Override
    protected boolean isSingleChoice(int type) {
        return type == 4;
    }

    @Override
    protected boolean isMultipleChoice(int type) {
        return false;
    }

    @Override
    protected boolean hasBrackets(int type) {
        return false;
    }

    @Override
    protected String getTypeLabel(int type) {
        // Every type gets the same swipe hint, so the argument is not read.
        return  "左右滑动，切换题目";
    }

    @Override
    public boolean clearOnServer()
    {
        QuestionApi questionApi = new QuestionApi();
        // Marks the stored date as finished and returns whether the server accepted it.
        ApiResult apiResult = questionApi.finishDay(date);
        if( apiResult.isSuccess() ){
            return true;
        }
        return false;
    }

    @Override
    protected String getQuestionTypeName(int type) {
        // The type is 1-based: type 1 reads questionModeNames[0]. A type of 0, or one larger than the
        // array length, throws an ArrayIndexOutOfBoundsException.
        return AppConstants.questionModeNames[type - 1];
    }

    /**
     * 转换为问题列表
     */
    protected ArrayList<BaseQuestion> toEquestionItems(List<EquestionBean> equestionBeans) {
        // A null list yields null rather than an empty list, so callers must check; an empty list
        // yields an empty one.
        if (equestionBeans == null) {
            return null;
        }

        ArrayList<BaseQuestion> baseQuestions = new ArrayList<BaseQuestion>();

        for (EquestionBean equestionBean : equestionBeans) {
            BaseQuestion baseQuestion = new BaseQuestion();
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
            // Only "0" is rewritten, to an empty string; any other value, null included, is copied
            // unchanged.
            if("0".equals(equestionBean.getUser_select_option())){
                baseQuestion.setUserSelectOption("");
            }else{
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
            // The source shown for a daily question is the bean's title, the same value given to
            // setTitle.
            baseQuestion.setSource(equestionBean.getTitle());

            baseQuestions.add(baseQuestion);
        }
        return baseQuestions;
    }

}
