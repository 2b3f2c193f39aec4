/*
 * Closes the WXPayEntryActivity it was built with when the finish button is clicked.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.view.View;

class WxPayFinishClickListener implements View.OnClickListener {

    final WXPayEntryActivity activity;

    WxPayFinishClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
