/*
 * Handles a tap in the section list. Fast repeats are ignored, a logged-out user is sent to login,
 * and a logged-in user triggers the activity's section load.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class SectionListClickListener implements View.OnClickListener {
    final SectionListActivity activity;

    SectionListClickListener(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            // The destination extra is requestCodeSelect, the same value
            // UserInfoActivity.openLogin passes.
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
        } else {
            activity.loadSectionData();
        }
    }
}
