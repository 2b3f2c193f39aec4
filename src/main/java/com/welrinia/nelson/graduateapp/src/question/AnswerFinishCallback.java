/*
 * Closes the answer screen once the server reports success; a failure leaves the screen open and
 * shows nothing.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 提交成功的回调
 *
 */
class AnswerFinishCallback implements ResultCallback {
    final AnswerActivity activity;

    AnswerFinishCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total) {
        this.activity.finish();
    }

    @Override
    public void onFailure(String message) {

    }
}
