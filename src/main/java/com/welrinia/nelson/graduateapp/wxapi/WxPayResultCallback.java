/*
 * Ends the WXPayEntryActivity flow after the user refetch. On success it passes the response to
 * UserDataManager, shows the OrderManager token text and labels the button for completion. On
 * failure it only reveals the button with a back label. In both cases the button becomes visible,
 * so WxPayFinishClickListener can close the screen.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.view.View;

import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class WxPayResultCallback implements ResultCallback {

    final WXPayEntryActivity activity;

    WxPayResultCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString, int whichJob) {
        UserDataManager.getInstance().parseUserInfo(responseString);
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.statusText.setText("您已经成功开通" + OrderManager.getInstance().getToken());
        activity.actionButton.setText("完成");
    }

    @Override
    public void onFailure(String error_msg) {
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.actionButton.setText("返回");
    }
}
