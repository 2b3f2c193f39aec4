/*
 * Takes a page of questions from the server and offers it to the shared AppDataCache. If
 * addQuestionsAndReset accepts it, the activity reloads its list from the cache, recounts it and
 * redraws the current question; otherwise the page number is rolled back.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 加载下一页回调
 *
 */
class AnswerListCallback implements ResultCallback {
    final AnswerActivity activity;

    AnswerListCallback(AnswerActivity activity){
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
            // The toast appears only while the cache holds no page, so a failed first load is
            // reported and a failed later page is silent; mode questionTypeOne gets
            // load_data_error, every other mode load_data_error_use_default.
            if(AppDataCache.getInstance().getQuestionPage() == 0) {
                int msgId = this.activity.modeType == AppConstants.questionTypeOne
                        ?R.string.load_data_error:R.string.load_data_error_use_default;
                ToastUtils.showToast(this.activity.context, msgId);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // A transport failure only rolls the page back and shows no message.
        this.activity.rollbackPage();
    }
}
