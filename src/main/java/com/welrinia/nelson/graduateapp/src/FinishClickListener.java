/*
 * Closes the daily answer screen when the view is tapped, by calling finish on the activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final DailyAnswerFragmentActivity activity;

    FinishClickListener(DailyAnswerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
