/*
 * Handles the VIP order response. It reads order_str and out_trade_no from the JSON, stores the
 * trade number in OrderManager, and starts PayRunnable with the order string on a new thread.
 */
package com.welrinia.nelson.graduateapp.src;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class VipPayCallback2 implements ResultCallback {

    final VipCenterActivity activity;

    VipPayCallback2(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString, int errorCode) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String orderString = jsonObject.getString("order_str");
            String outTradeNo = jsonObject.getString("out_trade_no");
            OrderManager.getInstance().setOrderNo(outTradeNo);

            PayRunnable payRunnable = new PayRunnable(this, orderString);
            Thread payThread = new Thread(payRunnable);
            // PayRunnable runs on its own thread, not on the thread that delivered onSuccess.
            payThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
