/*
 * Handles taps on AnswerActivity's answer input. It acts only when a question is loaded and the
 * tap is not a fast repeat. If the question type equals stateSuccess, it only shows the
 * answer_done toast. For any other type it opens the keyboard on the input and makes its cursor
 * visible.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class AnswerInputClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerInputClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentQuestion == null) {
            return;
        }
        if (ClickUtils.isFastClick(R.id.answer_input)) {
            return;
        }
        if (activity.currentQuestion.getQuestion_type() == AppConstants.stateSuccess) {
            ToastUtils.showToast(activity.context, R.string.answer_done);
        } else {
            activity.showKeyboard(activity.answerInput);
            activity.answerInput.setCursorVisible(true);
        }
    }
}
