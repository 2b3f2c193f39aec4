/*
 * Runs the start-ad countdown: each tick updates the skip label in whole seconds, and finishing
 * opens the main screen.
 */
package com.welrinia.nelson.graduateapp;

import android.os.CountDownTimer;

class AdCountDownTimer extends CountDownTimer {
    final StartAdActivity activity;

    AdCountDownTimer(StartAdActivity startAdActivity, long i, long j) {
        super(i, j);
        activity = startAdActivity;
    }

    @Override
    public void onFinish() {
        activity.jumpToMain();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,700 ms left shows 4s.
        activity.skipText.setText((millisUntilFinished / 1000) + "s");
    }
}
