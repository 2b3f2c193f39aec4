/*
 * Receives the index chosen in a DialogHelper dialog for
 * TranslateExerciseIntelligenceAnswerActivity. It finishes the activity only when that index
 * equals sourceTypeOne; other indexes leave it open.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class TranslateExerciseFinishCallback implements DialogHelper.IntCallback {
    final TranslateExerciseIntelligenceAnswerActivity activity;

    TranslateExerciseFinishCallback(TranslateExerciseIntelligenceAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int selectMode) {
        if (selectMode == AppConstants.sourceTypeOne) {
            activity.finish();
        }
    }
}
