/*
 * Opens the feedback form for a new entry and expects a result with request code 1.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

class FeedBackAddClickListener implements View.OnClickListener {
    final FeedBackFunctionListActivity activity;

    FeedBackAddClickListener(FeedBackFunctionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedBackActivity.class);
        // The system extra is fixed at 100 here, unlike the per-entry value passed when a detail
        // screen is opened.
        intent.putExtra("system", 100);
        activity.startActivityForResult(intent, 1);
    }
}
