/*
 * Carries a list of QuestionBean and a total count with the ApiResult code and message, mirroring
 * EquestionListResult for the other bean type. Failure paths use only the code-and-message
 * constructor, so questions stays null and total stays 0.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;

import java.util.ArrayList;

public class QuestionListResult extends ApiResult {
    private int total ;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    private ArrayList<QuestionBean> questions;

    public QuestionListResult(int code) {
        super(code);
    }

    public ArrayList<QuestionBean> getQuestions() {
        return questions;
    }

    public QuestionListResult(int code, String message) {
        super(code, message);
    }

    public void setQuestions(ArrayList<QuestionBean> questions) {
        this.questions = questions;
    }
}
