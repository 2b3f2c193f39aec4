/*
 * Handles the start button on the final guide page. It ignores rapid repeat taps and records that
 * the guide has been seen. Offline it routes to LoginActivity; online it goes to school selection
 * or MainActivity. In every non-ignored case it then finishes the guide.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(R.id.start_button)) {
            return;
        }
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity, "config");
        // SplashActivity reads isFirstTime from the same config preferences, and false makes later
        // launches skip the guide.
        preferenceHelper.put("isFirstTime", false);

        if (!SignUtils.isNetworkAvailable()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // When chooseSchoolIfNeeded returns true, MainActivity is not opened here; it is
            // opened only on a false result.
            boolean hasNext = activity.chooseSchoolIfNeeded();
            if (!hasNext) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
        activity.finish();
    }
}
