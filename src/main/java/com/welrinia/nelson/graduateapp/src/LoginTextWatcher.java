/*
 * Turns the login submit button on only while the watched text is exactly AppConstants.sortCustom
 * characters long; any other length makes it unclickable with a gray background.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.Editable;
import android.text.TextWatcher;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after every edit, so deleting one character from a full-length entry disables
        // the button at once.
        if (editable.length() == AppConstants.sortCustom) {
            activity.submitButton.setClickable(true);
            activity.submitButton.setBackgroundResource(R.drawable.shape_login_button);
            return;
        }
        activity.submitButton.setClickable(false);
        activity.submitButton.setBackgroundResource(R.drawable.shape_login_button_gray);
    }
}
