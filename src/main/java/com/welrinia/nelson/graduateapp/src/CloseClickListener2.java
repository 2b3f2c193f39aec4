/*
 * Finishes the daily history screen on any click; it keeps no state of its own.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final DailyHistoryListActivity activity;


    CloseClickListener2(DailyHistoryListActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
