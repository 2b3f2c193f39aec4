/*
 * Closes the ALIPayEntryActivity it was built with when the finish button is clicked.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.view.View;

class AliPayFinishClickListener implements View.OnClickListener {

    final ALIPayEntryActivity activity;

    AliPayFinishClickListener(ALIPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
