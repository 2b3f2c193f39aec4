/*
 * Toggles whether the answer to the current question is shown, then restyles the options through
 * AnswerActivity.refreshOptionStyles. A logged-out user is sent to LoginActivity instead. Nothing
 * changes when no question is loaded or the question is already done.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

class AnswerDoneToggleListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerDoneToggleListener(AnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 切换显示答案状态
     */
    @Override
    public void onClick(View v) {
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        if (activity.currentQuestion == null) {
            return;
        }
        // AnswerOptionClickListener sets user_done to "1" when an option is picked, and it sets
        // showAnswer to true at the same time. From then on the answer stays shown, because this
        // toggle can no longer hide it.
        if ("1".equals(activity.currentQuestion.getUser_done())) {
            // 已经完成题目，不在走练习模式
            return;
        }
        if (activity.showAnswer) {
            activity.showAnswer = false;
        } else {
            activity.showAnswer = true;
        }
        activity.refreshOptionStyles();
    }
}
