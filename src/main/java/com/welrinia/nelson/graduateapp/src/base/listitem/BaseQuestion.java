/*
 * Plain data holder for one question and the current user's state on it. It holds the question
 * text, options A to D, the right answer and explanation, and the user's selection, typed answer,
 * note, favorite flag and statistics. The answer listeners and SubmitAnswerRunnable read and write
 * it through getters and setters, and no setter checks or converts its argument. toString prints
 * every field under snake_case keys.
 */
package com.welrinia.nelson.graduateapp.src.base.listitem;

import com.welrinia.nelson.graduateapp.config.AppConstants;

public class BaseQuestion {

    /**
     * Stored as an int; callers turn it into a String by concatenation before passing it to the
     * feedback screens and to answer submission.
     */
    private int questionId;
    private int questionOrder;
    /**
     * Type code that callers pass to isSingleChoice, isMultipleChoice and isAnswered to choose
     * between option taps and free-text answers.
     */
    private int questionType;
    private String questionTitle;
    private String questionExplain;
    /**
     * SubmitAnswerRunnable's review-mode check compares this with userSelectOption by exact string
     * equality, so letter order and case matter.
     */
    private String questionRightAnswer;
    /**
     * Holds option text for only four options, matching the A to D rows that OptionClickListener
     * handles.
     */
    private String questionOptionsA;
    private String questionOptionsB;
    private String questionOptionsC;
    private String questionOptionsD;
    private int questionTypeCount;
    private int questionIsShowType;
    private String source;
    /**
     * Kept as raw strings; this class does no parsing or format check on them.
     */
    private String updateTime;
    private String createTime;
    private int year;
    /**
     * Separate from questionTitle; each has its own getter and setter.
     */
    private String title;
    private String collName;
    /**
     * Free-text answer. AnswerButtonClickListener stores it trimmed and non-empty.
     */
    private String userAnswer;
    private String noteTitle;
    private String noteContent;
    private String userDone;
    /**
     * OptionClickListener sets a single letter for single choice, the toggled letter string for
     * multiple choice, or "" otherwise. SubmitAnswerRunnable sends nothing when it equals "".
     */
    private String userSelectOption;
    /**
     * Stored as an int; isFavorite() treats only 1 as a favorite, so both 0 and 2 read as false.
     */
    private int isFavorite;
    /**
     * userTotalNum, rightRate and star stay 0 until their setters run, and their getters return
     * them unchanged.
     */
    private int userTotalNum;
    private int rightRate;
    /**
     * Starts at AppConstants.sortNone, not 0, until setIsRight overwrites it.
     */
    private int isRight = AppConstants.sortNone;

    private int star;

    public void setCollName(String collName) {
        this.collName = collName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setQuestionOptionsB(String questionOptionsB) {
        this.questionOptionsB = questionOptionsB;
    }

    public void setQuestionOptionsC(String questionOptionsC) {
        this.questionOptionsC = questionOptionsC;
    }

    public String getQuestionRightAnswer() {
        return questionRightAnswer;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getQuestionType() {
        return this.questionType;
    }

    public int getRightRate() {
        return rightRate;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getUserSelectOption() {
        return userSelectOption;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    /**
     * Uses strict equality with 1; getIsFavorite returns the raw int instead.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }

    @Override
    public String toString() {
        // Builds a debug string. String fields are quoted, and a field that was never set shows as
        // 'null', for example title='null'. Int fields show 0 by default, except is_right, which
        // shows the value of sortNone.
        return "BaseQuestion{" +
                "question_id=" + questionId +
                ", question_order=" + questionOrder +
                ", question_type=" + questionType +
                ", question_title='" + questionTitle + '\'' +
                ", question_explain='" + questionExplain + '\'' +
                ", question_right_answer='" + questionRightAnswer + '\'' +
                ", question_options_a='" + questionOptionsA + '\'' +
                ", question_options_b='" + questionOptionsB + '\'' +
                ", question_options_c='" + questionOptionsC + '\'' +
                ", question_options_d='" + questionOptionsD + '\'' +
                ", question_type_count=" + questionTypeCount +
                ", question_is_show_type=" + questionIsShowType +
                ", source='" + source + '\'' +
                ", update_time='" + updateTime + '\'' +
                ", create_time='" + createTime + '\'' +
                ", year=" + year +
                ", title='" + title + '\'' +
                ", coll_name='" + collName + '\'' +
                ", user_answer='" + userAnswer + '\'' +
                ", note_title='" + noteTitle + '\'' +
                ", note_content='" + noteContent + '\'' +
                ", user_done='" + userDone + '\'' +
                ", user_select_option='" + userSelectOption + '\'' +
                ", is_favorite=" + isFavorite +
                ", user_total_num=" + userTotalNum +
                ", right_rate=" + rightRate +
                ", is_right=" + isRight +
                ", star=" + star +
                '}';
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getQuestionExplain() {
        return questionExplain;
    }

    public void setQuestionIsShowType(int questionIsShowType) {
        this.questionIsShowType = questionIsShowType;
    }

    public void setQuestionExplain(String questionExplain) {
        this.questionExplain = questionExplain;
    }

    public void setQuestionOptionsA(String questionOptionsA) {
        this.questionOptionsA = questionOptionsA;
    }

    public String getQuestionOptionsC() {
        return questionOptionsC;
    }

    public String getQuestionOptionsD() {
        return questionOptionsD;
    }

    public void setQuestionOptionsD(String questionOptionsD) {
        this.questionOptionsD = questionOptionsD;
    }

    public void setQuestionRightAnswer(String questionRightAnswer) {
        this.questionRightAnswer = questionRightAnswer;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getStar() {
        return star;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setUserDone(String userDone) {
        this.userDone = userDone;
    }

    public void setUserSelectOption(String userSelectOption) {
        this.userSelectOption = userSelectOption;
    }

    public String getQuestionOptionsA() {
        return questionOptionsA;
    }

    public String getQuestionOptionsB() {
        return questionOptionsB;
    }

    public void setQuestionTypeCount(int questionTypeCount) {
        this.questionTypeCount = questionTypeCount;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUserTotalNum(int userTotalNum) {
        this.userTotalNum = userTotalNum;
    }
    public void setYear(int year) {
        this.year = year;
    }
}
