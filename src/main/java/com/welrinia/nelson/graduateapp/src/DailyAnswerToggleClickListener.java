/*
 * Click handler that flips the daily-answer activity's isFavorite flag and then refreshes its
 * answer view. A user who is not logged in is sent to LoginActivity instead, and the flag is left
 * unchanged.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class DailyAnswerToggleClickListener implements View.OnClickListener {

    final DailyAnswerFragmentActivity activity;

    DailyAnswerToggleClickListener(DailyAnswerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserDataManager.getInstance().isLoggedIn()) {
            // requestCodeSelect is passed under "mDestinationActivity" to the login screen. The
            // return that follows keeps the toggle from running for a logged-out user.
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }

        if (activity.isFavorite) {
            activity.isFavorite = false;
        } else {
            activity.isFavorite = true;
        }

        activity.refreshAnswerView();
    }
}
