/*
 * Shows a message dialog on TranslateExamIntelligenceAnswerActivity saying no question data is
 * available, with a confirm button. The choice made in the dialog goes to
 * TranslateExamNoDataRetryCallback.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class TranslateExamNoDataRunnable implements Runnable {
    final TranslateExamIntelligenceAnswerActivity activity;

    TranslateExamNoDataRunnable(TranslateExamIntelligenceAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.showMessageDialog(activity, "当前暂无题目数据", R.string.confirm, 8, new TranslateExamNoDataRetryCallback(this));
    }
}
