/*
 * Handles a successful request to remove the current question from favorites.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 取消收藏成功后的回调方法
 *
 */
class FavoriteToggleCallback implements ResultCallback {
    final AnswerActivity activity;

    FavoriteToggleCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total) {
        // In mode questionTypeFive only delete_success is shown and the question's favorite flag
        // is left as it is. Other modes reset is_favorite to resultNone, refresh the favorite
        // state and show cancel_favorite_success.
        if(this.activity.modeType != AppConstants.questionTypeFive) {
            this.activity.currentQuestion.setIs_favorite(AppConstants.resultNone);
            this.activity.refreshFavoriteState();
            ToastUtils.showToast(this.activity.context, R.string.cancel_favorite_success);
        }else{
            ToastUtils.showToast(this.activity.context, R.string.delete_success);
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
