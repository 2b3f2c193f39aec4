/*
 * Skip button for the start ad: it ignores rapid repeat taps, then cancels the countdown so its
 * onFinish cannot also open the main screen, and jumps there.
 */
package com.welrinia.nelson.graduateapp;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class SkipAdClickListener implements View.OnClickListener {
    final StartAdActivity activity;

    SkipAdClickListener(StartAdActivity startAdActivity) {
        activity = startAdActivity;
    }

    @Override
    public void onClick(View v) {
        boolean fa = ClickUtils.isFastClick();
        if (fa) {
            return;
        }
        activity.countDownTimer.cancel();
        activity.jumpToMain();
    }
}
