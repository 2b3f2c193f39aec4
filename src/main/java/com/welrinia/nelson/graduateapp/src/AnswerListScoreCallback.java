/*
 * Network result callback bound to one answer-list view and question. A successful reply makes the
 * activity redraw that view through updateFavoriteView with true, and a failed one is ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class AnswerListScoreCallback implements ResultCallback {

    final AnswerListActivity activity;
    final View view;
    final QuestionBean bean;

    AnswerListScoreCallback(AnswerListActivity activity, View view, QuestionBean bean) {
        this.activity = activity;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        activity.updateFavoriteView(view, bean, true);
    }

    @Override
    public void onFailure(String msg) {

    }
}
