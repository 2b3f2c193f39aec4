/*
 * Toggles whether the hot-word explanation is shown, but only for a logged-in user; anyone else is
 * sent to the login screen. After flipping isExplainShown, it asks the activity to update its
 * explain toggle so the view matches the flag.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class HotWordFavoriteClickListener implements View.OnClickListener {

    final HotWordActivity activity;

    HotWordFavoriteClickListener(HotWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        // A plain flip: true becomes false and false becomes true.
        if (activity.isExplainShown) {
            activity.isExplainShown = false;
        } else {
            activity.isExplainShown = true;
        }
        activity.updateExplainToggle();
    }
}
