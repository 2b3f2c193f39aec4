/*
 * Receives the index chosen in the no-data dialog that TranslateExerciseNoDataRunnable shows. It
 * calls closeActivity on that activity only when the index equals sourceTypeTwo.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class TranslateExerciseNoDataRetryCallback implements DialogHelper.IntCallback {
    final TranslateExerciseNoDataRunnable owner;

    TranslateExerciseNoDataRetryCallback(TranslateExerciseNoDataRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int selectMode) {
        if (selectMode == AppConstants.sourceTypeTwo) {
            owner.activity.closeActivity();
        }
    }
}
