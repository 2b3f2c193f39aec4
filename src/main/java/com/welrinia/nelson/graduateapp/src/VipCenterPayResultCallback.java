/*
 * Takes the order response, lets OrderManager parse it and record its out_trade_no as the order
 * number, then calls activity.sendWeChatPay to start the payment. The order number is set before
 * the payment call, so it is already in place when sendWeChatPay runs.
 */
package com.welrinia.nelson.graduateapp.src;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class VipCenterPayResultCallback implements ResultCallback {
    final VipCenterActivity activity;

    VipCenterPayResultCallback(VipCenterActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String response, int resultCode) {
        // Unparsable JSON or a missing out_trade_no raises JSONException, which is only logged, so
        // no payment starts and no message is shown.
        try {
            JSONObject json = new JSONObject(response);
            OrderManager.getInstance().parseOrder(json);
            OrderManager.getInstance().setOrderNo(json.getString("out_trade_no"));
            this.activity.sendWeChatPay();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failure shows the callback's message text through ToastUtils.
        ToastUtils.showText(this.activity.context, msg);
    }
}
