/*
 * Shows a message dialog on ExerciseIntelligenceAnswerActivity saying no question data is
 * available, with a confirm button. The choice made in the dialog goes to
 * ExerciseNoDataRetryCallback.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ExerciseIntelligenceNoDataRunnable implements Runnable {
    final ExerciseIntelligenceAnswerActivity activity;

    ExerciseIntelligenceNoDataRunnable(ExerciseIntelligenceAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.showMessageDialog(activity, "当前暂无题目数据", R.string.confirm, 8, new ExerciseNoDataRetryCallback(this));
    }
}
