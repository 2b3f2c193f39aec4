/*
 * Receives the index chosen in a DialogHelper dialog for AnswerActivity. It finishes the activity
 * only when that index equals sourceTypeOne; any other index leaves the screen open.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class AnswerFinishCallback2 implements DialogHelper.IntCallback {
    final AnswerActivity activity;

    AnswerFinishCallback2(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int mode) {
        if (mode == AppConstants.sourceTypeOne) {
            activity.finish();
        }
    }
}
