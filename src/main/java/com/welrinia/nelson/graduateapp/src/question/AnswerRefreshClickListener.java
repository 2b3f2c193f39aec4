/*
 * Forwards each tap on its view to AnswerActivity.loadMoreQuestions, with no debounce or login
 * check of its own.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

class AnswerRefreshClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerRefreshClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMoreQuestions();
    }
}
