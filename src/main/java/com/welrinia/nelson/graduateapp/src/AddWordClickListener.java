/*
 * Opens CategorySearchActivity from the daily history screen and passes questionTypeTwentyOne as
 * the "modeType" extra, so the search screen starts in that mode.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

class AddWordClickListener implements View.OnClickListener {

    final DailyHistoryListActivity activity;

    AddWordClickListener(DailyHistoryListActivity reference) {
        this.activity = reference;
    }


    @Override
    public void onClick(View view) {
        // The activity itself serves as the context, so the new screen is started from the history
        // screen.
        Intent intent = new Intent(activity, CategorySearchActivity.class);
        intent.putExtra("modeType", AppConstants.questionTypeTwentyOne);
        activity.startActivity(intent);
    }
}
