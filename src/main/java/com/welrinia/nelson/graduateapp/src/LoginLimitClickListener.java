/*
 * Unless the tap comes too soon after a previous one, opens a SecretLimitActivity page for the
 * login information tip. It passes a title and a fixed page address as extras.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class LoginLimitClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginLimitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(activity.context, SecretLimitActivity.class);
        // The title extra is the string resource id as an int, not the resolved text.
        intent.putExtra("title", R.string.login_information_value);
        intent.putExtra("url", "http://m.exam-app.example/mt/tips.html");
        activity.startActivity(intent);
    }
}
