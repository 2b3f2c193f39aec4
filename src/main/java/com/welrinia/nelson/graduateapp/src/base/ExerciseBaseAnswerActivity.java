/*
 * Supplies the special-practice screen's hooks to BaseAnswerActivity through ExerciseApi, and
 * unlike the other screens it talks to the server in option numbers rather than letters.
 * matchesAnswer turns A to D into 1 to 4 before submitting, and both converters turn stored
 * numbers back into letters, so a choice of B goes up as "2" and comes back as "B". The converters
 * also build the right answer from a numeric option when the text answer is missing.
 * toEquestionItems handles exam-style beans and toQuestionItems practice beans, differing in which
 * fields they copy and how the source is named.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.api.ExerciseApi;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项练习 答案页面 父类
 */
public abstract class ExerciseBaseAnswerActivity extends BaseAnswerActivity {

    @Override
    public boolean matchesAnswer(String questionId, String option) {

        // Maps the option letter to a number before sending, e.g. "C" goes as "3"; lowercase
        // letters, any other text and null all go as "0", and only the server's success flag is
        // returned.
        ExerciseApi exerciseApi = new ExerciseApi();

        // 选项字母转换为序号，未知选项为 0
        int curOption = 0;
        if ("A".equals(option)) {
            curOption = 1;
        } else if ("B".equals(option)) {
            curOption = 2;
        } else if ("C".equals(option)) {
            curOption = 3;
        } else if ("D".equals(option)) {
            curOption = 4;
        }

        // Appending "" turns the int into its decimal string, the form submitOption takes.
        ApiResult apiResult = exerciseApi.submitOption(questionId, curOption + "");
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean containsAnswer(String questionId, String explain) {
        ExerciseApi exerciseApi = new ExerciseApi();
        // Free-text answers are sent unchanged; only isSuccess is returned.
        ApiResult apiResult = exerciseApi.submitAnswer(questionId, explain);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    public ApiResult getAnswerRecord(String questionId) {
        ExerciseApi exerciseApi = new ExerciseApi();
        // Adds the favorite with no membership check before the call.
        return exerciseApi.addFavorite(questionId);
    }

    @Override
    public boolean hasRecord(String questionId) {
        ExerciseApi exerciseApi = new ExerciseApi();
        // Any failed checkRecord result, whatever its cause, is read as no record.
        ApiResult apiResult = exerciseApi.checkRecord(questionId);
        if (apiResult.isSuccess()) {
            return true;
        }
        return false;
    }

    @Override
    protected String getQuestionTypeName(int index) {
        // The index is 1-based: 1 reads shortQuestionTypeNames[0]. An index of 0 or past the end throws.
        return AppConstants.shortQuestionTypeNames[index - 1];
    }

    @Override
    protected boolean matchesIndex(String option, int key) {
        return false;
    }

    @Override
    protected String getTypeLabel(int index) {
        // One swipe hint for every index; the argument is ignored.
        return "左右滑动，切换题目";
    }

    @Override
    protected boolean hasImage(int type) {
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
        // Type 3 is the only single-choice type; this screen has no multiple-choice, bracketed,
        // image or text-variant types.
        return type == 3;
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
    protected void loadQuestions() {
        // Sets the item id and the default hint type only.
        currentItemId = AnswerConstants.TYPE_EXERCISE;
        hintType = AnswerConstants.HINT_DEFAULT;
    }

    @Override
    public ApiResult getExplainRecord(String questionId) {
        // Removes the favorite with no membership check first.
        ExerciseApi exerciseApi = new ExerciseApi();
        return exerciseApi.cancelFavorite(questionId);
    }

    /**
     * 转换为真题数据 对象
     */
    protected ArrayList<BaseQuestion> toEquestionItems(List<EquestionBean> equestionBeans) {

        // Null input gives null rather than an empty list.
        if (equestionBeans == null) {
            return null;
        }

        ArrayList<BaseQuestion> baseQuestions = new ArrayList<BaseQuestion>();

        // One BaseQuestion per bean, in input order.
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
            // Stored options are digits: "0" becomes empty, "1" to "4" become A to D, and anything
            // else, null included, is copied as is, so a value already in letters survives
            // unchanged.
            if ("0".equals(equestionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("");
            } else if ("1".equals(equestionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("A");
            } else if ("2".equals(equestionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("B");
            } else if ("3".equals(equestionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("C");
            } else if ("4".equals(equestionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("D");
            } else {
                baseQuestion.setUserSelectOption(equestionBean.getUser_select_option());
            }
            baseQuestion.setUserTotalNum(equestionBean.getUser_total_num());
            baseQuestion.setQuestionId(equestionBean.getQuestion_id());
            baseQuestion.setQuestionExplain(equestionBean.getQuestion_explain());
            baseQuestion.setQuestionIsShowType(equestionBean.getQuestion_is_show_type());
            // The four option texts are copied in A to D order, the same order the numbers 1 to 4
            // stand for in the mappings here.
            baseQuestion.setQuestionOptionsA(equestionBean.getQuestion_options_a());
            baseQuestion.setQuestionOptionsB(equestionBean.getQuestion_options_b());
            baseQuestion.setQuestionOptionsC(equestionBean.getQuestion_options_c());
            baseQuestion.setQuestionOptionsD(equestionBean.getQuestion_options_d());
            baseQuestion.setQuestionOrder(equestionBean.getQuestion_order());
            //组装正确答案
            if (null == equestionBean.getQuestion_right_answer() || "".equals(equestionBean.getQuestion_right_answer())) {
                // Reached only when the text answer is null or empty: option 1 to 4 gives A to D,
                // e.g. option 2 gives "B", and any other number, 0 included, gives the placeholder
                // 暂无答案.
                if (equestionBean.getQuestion_right_option() == 1) {
                    baseQuestion.setQuestionRightAnswer("A");
                } else if (equestionBean.getQuestion_right_option() == 2) {
                    baseQuestion.setQuestionRightAnswer("B");
                } else if (equestionBean.getQuestion_right_option() == 3) {
                    baseQuestion.setQuestionRightAnswer("C");
                } else if (equestionBean.getQuestion_right_option() == 4) {
                    baseQuestion.setQuestionRightAnswer("D");
                } else {
                    baseQuestion.setQuestionRightAnswer("暂无答案");
                }
            } else {
                // A non-empty text answer wins, and the numeric option is then not read.
                baseQuestion.setQuestionRightAnswer(equestionBean.getQuestion_right_answer());
            }

            baseQuestion.setQuestionTitle(equestionBean.getQuestion_title());
            baseQuestion.setQuestionType(equestionBean.getQuestion_type());
            baseQuestion.setQuestionTypeCount(equestionBean.getQuestion_type_count());
            // Source is the bean's title, as on the daily screen, not the collection name and year
            // the exam screen uses.
            baseQuestion.setSource(equestionBean.getTitle());

            baseQuestions.add(baseQuestion);
        }
        return baseQuestions;
    }

    /**
     * 转换为专项练习的对象
     */
    protected ArrayList<BaseQuestion> toQuestionItems(List<QuestionBean> questionBeans) {

        // Null input gives null; callers must handle it apart from an empty list.
        if (questionBeans == null) {
            return null;
        }

        ArrayList<BaseQuestion> baseQuestions = new ArrayList<BaseQuestion>();

        for (QuestionBean questionBean : questionBeans) {
            BaseQuestion baseQuestion = new BaseQuestion();
            // The title is filled from question_title, the same value later given to
            // setQuestionTitle.
            baseQuestion.setTitle(questionBean.getQuestion_title());
            baseQuestion.setCreateTime(questionBean.getCreate_time());
            baseQuestion.setIsFavorite(questionBean.getIs_favorite());
            baseQuestion.setIsRight(questionBean.getIs_right());
            baseQuestion.setNoteContent(questionBean.getNote_content());
            baseQuestion.setNoteTitle(questionBean.getNote_title());
            baseQuestion.setStar(questionBean.getStar());
            baseQuestion.setUpdateTime(questionBean.getUpdate_time());
            baseQuestion.setRightRate(questionBean.getRight_rate());
            baseQuestion.setUserAnswer(questionBean.getUser_answer());
            baseQuestion.setUserDone(questionBean.getUser_done());
            // Same digit-to-letter mapping as toEquestionItems.
            if ("0".equals(questionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("");
            } else if ("1".equals(questionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("A");
            } else if ("2".equals(questionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("B");
            } else if ("3".equals(questionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("C");
            } else if ("4".equals(questionBean.getUser_select_option())) {
                baseQuestion.setUserSelectOption("D");
            } else {
                baseQuestion.setUserSelectOption(questionBean.getUser_select_option());
            }
            // Unlike toEquestionItems, this copies no year, collection name, show type or type
            // count, so those fields are left unset.
            baseQuestion.setUserTotalNum(questionBean.getUser_total_num());
            baseQuestion.setQuestionId(questionBean.getQuestion_id());
            baseQuestion.setQuestionExplain(questionBean.getQuestion_explain());
            baseQuestion.setQuestionOptionsA(questionBean.getQuestion_options_a());
            baseQuestion.setQuestionOptionsB(questionBean.getQuestion_options_b());
            baseQuestion.setQuestionOptionsC(questionBean.getQuestion_options_c());
            baseQuestion.setQuestionOptionsD(questionBean.getQuestion_options_d());
            baseQuestion.setQuestionOrder(questionBean.getQuestion_order());

            //组装正确答案
            if (null == questionBean.getQuestion_right_answer() || "".equals(questionBean.getQuestion_right_answer())) {
                // Same fallback as toEquestionItems: option 4 gives "D", anything outside 1 to 4
                // gives 暂无答案.
                if (questionBean.getQuestion_right_option() == 1) {
                    baseQuestion.setQuestionRightAnswer("A");
                } else if (questionBean.getQuestion_right_option() == 2) {
                    baseQuestion.setQuestionRightAnswer("B");
                } else if (questionBean.getQuestion_right_option() == 3) {
                    baseQuestion.setQuestionRightAnswer("C");
                } else if (questionBean.getQuestion_right_option() == 4) {
                    baseQuestion.setQuestionRightAnswer("D");
                } else {
                    baseQuestion.setQuestionRightAnswer("暂无答案");
                }
            } else {
                baseQuestion.setQuestionRightAnswer(questionBean.getQuestion_right_answer());
            }

            baseQuestion.setQuestionTitle(questionBean.getQuestion_title());
            baseQuestion.setQuestionType(questionBean.getQuestion_type());
            // Joins category and section name with a hyphen, e.g. "A-B"; a null part appears as
            // the text "null".
            baseQuestion.setSource(questionBean.getCategory_name() + "-" + questionBean.getSection_name());

            baseQuestions.add(baseQuestion);
        }
        return baseQuestions;
    }

    /**
     * 提取正确答案
     */
    @Override
    protected String getCorrectAnswer(BaseQuestion baseQuestion) {
        // Always empty for this screen, whatever the question.
        return "";
    }
}
