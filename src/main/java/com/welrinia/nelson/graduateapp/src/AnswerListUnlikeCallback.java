/*
 * Network result callback for a dislike action in the answer list. It is the only answer-list
 * callback here that passes false to updateFavoriteView on success, and a failure changes nothing
 * on screen.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 点踩回调
 */
class AnswerListUnlikeCallback implements ResultCallback {

    final AnswerListActivity activity;
    final View view;
    final QuestionBean bean;

    AnswerListUnlikeCallback(AnswerListActivity activity, View view, QuestionBean bean) {
        this.activity = activity;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        activity.updateFavoriteView(view, bean, false);
    }

    @Override
    public void onFailure(String msg) {

    }
}
