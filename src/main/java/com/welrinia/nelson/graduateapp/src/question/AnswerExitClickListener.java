/*
 * Closes AnswerActivity when its exit control is tapped, but drops taps that
 * ClickUtils.isFastClick reports as coming too quickly.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AnswerExitClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerExitClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        activity.finish();
    }
}
