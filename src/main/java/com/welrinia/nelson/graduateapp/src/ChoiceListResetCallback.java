/*
 * Applies a successful question reset on the choice list screen. It shows a toast and asks the
 * activity to refresh its answers. It then clears the done and right flags on each non-null
 * answer, resets the shared answer cache and redraws the list. Failure does nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.AnswerBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class ChoiceListResetCallback implements ResultCallback {
    final ChoiceListActivity activity;

    ChoiceListResetCallback(ChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        ToastUtils.showToast(activity.context, R.string.reset_question_success);
        // refreshAnswers runs first, so the loop below works on whatever answers list the activity
        // holds after the refresh.
        activity.refreshAnswers();
        // Both the list and the adapter must exist; otherwise only the toast and the refresh take
        // effect.
        if (activity.answers != null && activity.adapter != null) {
            // The size is read once before the loop, and null entries are skipped.
            for (int i = 0, size = activity.answers.size(); i < size; i++) {
                AnswerBean bean = activity.answers.get(i);
                if (bean != null) {
                    bean.setIs_done(0);
                    bean.setIs_right(0);
                }
            }
            AppDataCache.getInstance().resetQuestionAnswers();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override public void onFailure(final String rawResponse) {}
}
