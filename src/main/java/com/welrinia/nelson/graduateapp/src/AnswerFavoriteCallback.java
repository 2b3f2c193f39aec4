/*
 * Network result handler for one answer row: on success it redraws that row through
 * AnswerListActivity.updateFavoriteView, using the stored view and question and false.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class AnswerFavoriteCallback implements ResultCallback{

    final AnswerListActivity activity;
    final View view;
    final QuestionBean question;


    AnswerFavoriteCallback(AnswerListActivity answerListActivity, View view, QuestionBean data) {
        this.activity = answerListActivity;
        this.view = view;
        this.question = data;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        activity.updateFavoriteView(view, question,false);
    }

    /**
     * On failure the row keeps its current look; no message or retry follows.
     */
    @Override
    public void onFailure(String message) {

    }
}
