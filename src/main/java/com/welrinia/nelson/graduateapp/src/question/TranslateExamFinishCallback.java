/*
 * Receives the index chosen in a DialogHelper dialog for TranslateExamIntelligenceAnswerActivity.
 * It finishes the activity only when that index equals sourceTypeOne; other indexes leave it open.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class TranslateExamFinishCallback implements DialogHelper.IntCallback {
    final TranslateExamIntelligenceAnswerActivity activity;

    TranslateExamFinishCallback(TranslateExamIntelligenceAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int selectMode) {
        if (selectMode == AppConstants.sourceTypeOne) {
            activity.finish();
        }
    }
}
