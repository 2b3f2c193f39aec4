/*
 * Marks the current question as a favorite once the server confirms. It sets is_favorite to
 * AppConstants.resultOne, refreshes the favorite state and shows favorite_success; a failure
 * changes nothing.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class FavoriteCallback implements ResultCallback {
    final AnswerActivity activity;

    FavoriteCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total) {
        //成功
        this.activity.currentQuestion.setIs_favorite(AppConstants.resultOne);
        this.activity.refreshFavoriteState();
        ToastUtils.showToast(this.activity.context, R.string.favorite_success);
    }

    @Override
    public void onFailure(String message) {

    }
}
