/*
 * Receives the index chosen in a DialogHelper dialog for ExamIntelligenceAnswerActivity. It
 * finishes the activity only when that index equals sourceTypeOne; other indexes leave it open.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ExamIntelligenceFinishCallback implements DialogHelper.IntCallback {
    final ExamIntelligenceAnswerActivity activity;

    ExamIntelligenceFinishCallback(ExamIntelligenceAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int selectMode) {
        if (selectMode == AppConstants.sourceTypeOne) {
            activity.finish();
        }
    }
}
