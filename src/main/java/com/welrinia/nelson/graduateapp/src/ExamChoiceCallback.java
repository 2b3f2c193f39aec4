/*
 * Handles the server's reply to an exam submission: it shows a done toast and, when the activity
 * already has both its questions and its adapter, asks it to request the result; failures are
 * ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class ExamChoiceCallback implements ResultCallback {
    final ExamChoiceListActivity activity;

    ExamChoiceCallback(ExamChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code) {
        ToastUtils.showToast(this.activity.context, R.string.exam_submit_done_tip);
        if (this.activity.questions != null && this.activity.adapter != null) {
            this.activity.requestResult();
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
