/*
 * Handles taps on the start-screen ad. Fast repeat taps and an empty link are ignored; otherwise
 * the countdown stops and openType chooses between openAdWeb and openAdLink.
 */
package com.welrinia.nelson.graduateapp;

import android.text.TextUtils;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AdClickListener implements View.OnClickListener {
    final StartAdActivity activity;

    AdClickListener(StartAdActivity startAdActivity) {
        activity = startAdActivity;
    }

    @Override
    public void onClick(View v) {
        boolean fa = ClickUtils.isFastClick();
        if (fa) {
            return;
        }
        boolean b = TextUtils.isEmpty(activity.openLink);
        if (b) {
            return;
        }
        // The timer is cancelled before the type check, so a type of 0 or any unmatched type
        // leaves the ad showing with no countdown running.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        if (activity.openType == 0) {
            return;
        }
        if (activity.openType == AppConstants.resultOne) {
            activity.openAdWeb();
        } else if (activity.openType == AppConstants.resultTwo) {
            activity.openAdLink();
        }
    }
}
