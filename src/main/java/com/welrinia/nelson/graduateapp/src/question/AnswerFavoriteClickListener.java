/*
 * Handles the favorite button on AnswerActivity. After a per-button debounce and a login check, it
 * chooses between reportQuestion and markQuestion. In mode questionTypeFive it always calls
 * markQuestion. In other modes the choice follows the current question's is_favorite flag.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

class AnswerFavoriteClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerFavoriteClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 单击事件的处理：
     * reportQuestion: 单击收藏按钮触发的处理事件
     * markQuestion：单击取消收藏按钮触发的处理事件
     */
    @Override
    public void onClick(View v) {
        // The debounce is keyed on the favorite button id with a 1000 ms window, so repeated taps
        // within one second are dropped.
        if (ClickUtils.isFastClick(R.id.rl_question_favorite, 1000L)) {
            // 防止多次点击
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        // This branch needs no loaded question, so the null check below applies only to the other
        // modes.
        if (activity.modeType == AppConstants.questionTypeFive) {
            activity.markQuestion();
        } else {
            if (activity.currentQuestion == null) {
                ToastUtils.showToast(activity.context, R.string.answer_loading);
                return;
            }
            int isFavorite = activity.currentQuestion.getIs_favorite();
            if (isFavorite == AppConstants.resultNone) {
                activity.reportQuestion();
            } else if (isFavorite == AppConstants.resultOne) {
                activity.markQuestion();
            }
        }
    }
}
