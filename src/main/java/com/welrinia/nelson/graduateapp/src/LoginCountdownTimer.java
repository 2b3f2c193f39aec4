/*
 * Drives the countdown on the verification-code button. Each tick shows the whole seconds left. On
 * finish the button becomes clickable again, with its original label, background and white text.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.CountDownTimer;

import com.welrinia.nelson.graduateapp.R;

class LoginCountdownTimer extends CountDownTimer {
    final LoginActivity activity;

    LoginCountdownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setText(R.string.verification_code);
        activity.getCodeButton.setBackgroundResource(R.drawable.login_button_shape);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms left displays as 4 followed by the suffix.
        activity.getCodeButton.setText((millisUntilFinished / 1000) + "秒");
    }
}
