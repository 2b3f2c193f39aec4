/*
 * Handles the question list loaded for a practice section. The body replaces the cached questions.
 * If any questions result, the activity opens either the marked-translation screen or the
 * error-or-marked exercise screen. If none result, a toast is chosen by the page count.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * 专项练习列表加载回调
 */
class SectionLoadCallback implements ResultCallback {

    final SectionListActivity activity;

    SectionLoadCallback(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        // addQuestionsAndReset is given audioSourceUk and the page count along with the body, and
        // its boolean decides whether a screen opens.
        boolean hasQuestion = AppDataCache.getInstance().addQuestionsAndReset(body, AppConstants.audioSourceUk, allPages);
        if (hasQuestion) {
            // A modeType of questionTypeEleven opens openMarkedTranslate; any other modeType opens
            // openErrorOrMarkedExercise. Both get categoryId and 0.
            if (activity.modeType == AppConstants.questionTypeEleven) {
                activity.openMarkedTranslate(activity.categoryId, 0);
            } else {
                activity.openErrorOrMarkedExercise(activity.categoryId, 0);
            }
        } else {
            // With no questions, allPages 0 shows the question_empty toast and any other count
            // shows question_finished.
            if (allPages == 0) {
                ToastUtils.show(activity.context, R.string.question_empty);
            } else {
                ToastUtils.show(activity.context, R.string.question_finished);
            }
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
