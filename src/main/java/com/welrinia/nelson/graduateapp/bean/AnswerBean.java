/*
 * Keeps the answer state for one question: its id, its order and correct option, the option the
 * user chose, and integer flags for whether that choice was right and whether the question is
 * done. Each field has a plain getter and setter. updateAnswer is the one call that changes the
 * chosen option and the right flag together.
 */
package com.welrinia.nelson.graduateapp.bean;

/**
 * 答题
 */
public class AnswerBean {
    /**
     * 试题ID
     */
    private int question_id;
    /**
     * 试题序号
     */
    private int question_order;
    /**
     * 试题答案
     */
    private int question_right_option;
    /**
     * 用户选择
     */
    private String user_select_option;
    /**
     * 是否命中
     */
    private int is_right;
    /**
     * 是否已填写
     */
    private int is_done;

    public int getIs_done() {
        return is_done;
    }

    public int getIs_right() {
        return is_right;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getQuestion_order() {
        return question_order;
    }

    public int getQuestion_right_option() {
        return question_right_option;
    }

    public String getUser_select_option() {
        return user_select_option;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_order(int question_order) {
        this.question_order = question_order;
    }

    public void setQuestion_right_option(int question_right_option) {
        this.question_right_option = question_right_option;
    }

    /**
     * The correct option is held as an int but the user's choice as a String, so comparing the two
     * needs a conversion on one side.
     */
    public void setUser_select_option(String user_select_option) {
        this.user_select_option = user_select_option;
    }

    @Override
    public String toString() {
        return "AnswerBean{" +
                "question_id=" + question_id +
                ", question_order=" + question_order +
                ", question_right_option=" + question_right_option +
                ", user_select_option=" + user_select_option +
                ", is_right=" + is_right +
                ", is_done=" + is_done +
                '}';
    }

    /**
     * Leaves is_done as it was, so marking the question done takes a separate setIs_done call.
     */
    public void updateAnswer(String option, int is_right){
        this.user_select_option = option;
        this.is_right = is_right;
    }
}
