/*
 * Opens WebViewActivity with OrderManager's return URL in the "url" extra when the link row is
 * tapped. It reaches the activity through the WxPayOrderCallback that created it and reads the URL
 * at click time.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.src.WebViewActivity;

class WxPayWebViewClickListener implements View.OnClickListener {

    final WxPayOrderCallback orderCallback;

    WxPayWebViewClickListener(WxPayOrderCallback callback) {
        this.orderCallback = callback;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(orderCallback.activity, WebViewActivity.class);
        intent.putExtra("url", OrderManager.getInstance().getReturnUrl());

        orderCallback.activity.startActivity(intent);
    }
}
