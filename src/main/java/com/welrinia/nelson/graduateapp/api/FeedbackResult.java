/*
 * Adds a feedback list and a total to the ApiResult code and message; they stay null and 0 until
 * their setters run.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.FeedBackBean;

import java.util.ArrayList;

public class FeedbackResult extends ApiResult {
    /**
     * Stays 0 unless setTotal is called.
     */
    private int total;
    private ArrayList<FeedBackBean> feedbacks;
    public FeedbackResult(int code) {
        super(code);
    }

    public void setFeedbacks(ArrayList<FeedBackBean> feedbacks) {
        this.feedbacks = feedbacks;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<FeedBackBean> getFeedbacks() {
        return feedbacks;
    }

    public FeedbackResult(int code, String message) {
        super(code, message);
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
