/*
 * Closes WithdrawalActivity once the withdrawal details are submitted successfully; a failure
 * keeps the screen open.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 提现信息提交回调
 */
class WithdrawalFinishCallback implements ResultCallback {

    final WithdrawalActivity activity;

    WithdrawalFinishCallback(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {

    }
}
