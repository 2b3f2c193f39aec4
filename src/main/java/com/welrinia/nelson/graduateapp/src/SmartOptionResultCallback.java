/*
 * Handles the result of a smart-option request; a code of 0 shows the sentry toast and returns
 * early.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class SmartOptionResultCallback implements ResultCallback {
    final SmartOpitionListActivity activity;

    SmartOptionResultCallback(SmartOpitionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        // Code 0 is checked before anything reads the activity's mode; onFailure does nothing.
        if (code == 0) {
            ToastUtils.showToast(activity.context, R.string.sentry_string_004);
            return;
        }
        if (activity.modeType != AppConstants.questionTypeSix && activity.modeType != AppConstants.questionTypeSeven
                && activity.modeType != AppConstants.questionTypeTen) {
            int mode = activity.modeType;
            int lastMode = AppConstants.questionTypeEleven;
        }
    }

    @Override public void onFailure(final String rawResponse) {}
}
