/*
 * Carries a list of EquestionBean questions and a total count alongside the ApiResult code and
 * message. On success the API layer builds it with code 0 and fills both by setter. On failure it
 * uses the code-and-message constructor, leaving questions null and total 0.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.EquestionBean;

import java.util.ArrayList;

public class EquestionListResult extends ApiResult{
   private int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    private ArrayList<EquestionBean> questions;

    public EquestionListResult(int code) {
        super(code);
    }

    public ArrayList<EquestionBean> getQuestions() {
        return questions;
    }

    public EquestionListResult(int code, String message) {
        super(code, message);
    }

    public void setQuestions(ArrayList<EquestionBean> questions) {
        this.questions = questions;
    }
}
