/*
 * Receives the server result of an answer sent by AnswerOptionClickListener.submitAnswer. On
 * success it calls markQuestion on the activity, but only when three conditions hold: the cached
 * auto-delete type is resultOne, the answer state is sortAscending, and the mode is
 * questionTypeFive.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class AnswerFavoriteStateListener implements ResultCallback {
    final AnswerOptionClickListener owner;

    AnswerFavoriteStateListener(AnswerOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data, int what) {
        if (AppDataCache.getInstance().getAutoDelType() == AppConstants.resultOne && owner.activity.answerState == AppConstants.sortAscending && owner.activity.modeType == AppConstants.questionTypeFive) {
            owner.activity.markQuestion();
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
