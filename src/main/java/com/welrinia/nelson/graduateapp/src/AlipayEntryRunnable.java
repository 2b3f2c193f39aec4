/*
 * Runnable that the payment handler posts after a successful payment; it opens the Alipay entry
 * screen from the handler's activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;

import com.welrinia.nelson.graduateapp.wxapi.ALIPayEntryActivity;

class AlipayEntryRunnable implements Runnable {
    final VipPayHandler host;

    AlipayEntryRunnable(VipPayHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        Activity activity = host.activity;
        activity.startActivity(new Intent(activity, ALIPayEntryActivity.class));
    }
}
