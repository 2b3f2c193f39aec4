/*
 * Follows the same flow as the list callback. AppDataCache.addQuestionsAndReset merges the page;
 * on acceptance the activity's questions, loadedCount and current question are refreshed, and on
 * rejection the page is rolled back.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 加载下一页回调
 *
 */
class AnswerLoadCallback implements ResultCallback {
    final AnswerActivity activity;

    AnswerLoadCallback(AnswerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total) {
        if (AppDataCache.getInstance().addQuestionsAndReset(data, this.activity.pageNo, total)) {
            this.activity.questions = AppDataCache.getInstance().getQuestions();
            this.activity.loadedCount = this.activity.questions.size();
            this.activity.showCurrentQuestion();
        } else {
            this.activity.rollbackPage();
            // Only a failure before any page is cached shows load_data_error, whatever the mode.
            if(AppDataCache.getInstance().getQuestionPage() == 0) {
                ToastUtils.showToast(this.activity.context, R.string.load_data_error);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // A network failure rolls the page back with no message.
        this.activity.rollbackPage();
    }
}
