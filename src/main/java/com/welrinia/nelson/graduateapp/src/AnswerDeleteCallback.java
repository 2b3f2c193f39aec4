/*
 * Network result handler for one answer row: on success it refreshes that row through
 * AnswerListActivity.updateFavoriteView, passing the row's view, its question and false.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class AnswerDeleteCallback implements ResultCallback{

    final AnswerListActivity activity;
    final View view;
    final QuestionBean question;


    AnswerDeleteCallback(AnswerListActivity answerListActivity, View view, QuestionBean data) {
        this.activity = answerListActivity;
        this.view = view;
        this.question = data;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        activity.updateFavoriteView(view, question,false);
    }

    /**
     * A failure leaves the row as it was, with nothing shown or retried.
     */
    @Override
    public void onFailure(String message) {

    }
}
