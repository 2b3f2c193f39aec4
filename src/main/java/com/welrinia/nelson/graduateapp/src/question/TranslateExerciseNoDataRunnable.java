/*
 * Shows a message dialog on TranslateExerciseIntelligenceAnswerActivity saying no question data is
 * available, with a confirm button. The choice made in the dialog goes to
 * TranslateExerciseNoDataRetryCallback.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class TranslateExerciseNoDataRunnable implements Runnable {
    final TranslateExerciseIntelligenceAnswerActivity activity;

    TranslateExerciseNoDataRunnable(TranslateExerciseIntelligenceAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.showMessageDialog(activity, "当前暂无题目数据", R.string.confirm, 8, new TranslateExerciseNoDataRetryCallback(this));
    }
}
