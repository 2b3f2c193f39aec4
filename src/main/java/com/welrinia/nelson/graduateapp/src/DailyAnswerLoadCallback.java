/*
 * Receives a page of daily exercise questions. The reply body is merged into the AppDataCache at
 * the activity's requestOffset, together with the total page count. If the cache accepts it, the
 * activity takes the cache's question list and count and shows a question. A rejected body or a
 * failed request sends the activity back through goToPrevious.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 习题列表加载回调
 */
class DailyAnswerLoadCallback implements ResultCallback {

    final DailyAnswerFragmentActivity activity;

    DailyAnswerLoadCallback(DailyAnswerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        if (AppDataCache.getInstance().addQuestionsOptional(body, activity.requestOffset, allPages, false)) {
            // The activity keeps the cache's list and its size, so questionCount matches the list
            // right after the merge.
            activity.questions = AppDataCache.getInstance().getQuestions();
            activity.questionCount = activity.questions.size();
            activity.showQuestion();
        } else {
            activity.goToPrevious();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.goToPrevious();
    }
}
