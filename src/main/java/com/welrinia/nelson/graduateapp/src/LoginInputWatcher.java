/*
 * Enables the login screen's get-code button only while the watched input holds exactly
 * AppConstants.maxOptionCount characters, switching the button between a red gradient with white
 * text and a gray gradient with gray text.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.Editable;
import android.text.TextWatcher;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after every edit, so typing past that length or deleting one character disables
        // the button again.
        if (s.length() == AppConstants.maxOptionCount) {
            this.activity.getCodeButton.setClickable(true);
            this.activity.getCodeButton.setBackgroundResource(R.drawable.button_gradient_red);
            this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.colorWhite));
            return;
        }
        this.activity.getCodeButton.setClickable(false);
        this.activity.getCodeButton.setBackgroundResource(R.drawable.button_gradient_gray);
        this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.colorTextGray));
    }
}
