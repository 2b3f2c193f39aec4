/*
 * Receives the index chosen in the no-data dialog that TranslateExamNoDataRunnable shows. It calls
 * closeActivity on that activity only when the index equals sourceTypeTwo.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class TranslateExamNoDataRetryCallback implements DialogHelper.IntCallback {
    final TranslateExamNoDataRunnable owner;

    TranslateExamNoDataRetryCallback(TranslateExamNoDataRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int selectMode) {
        if (selectMode == AppConstants.sourceTypeTwo) {
            owner.activity.closeActivity();
        }
    }
}
