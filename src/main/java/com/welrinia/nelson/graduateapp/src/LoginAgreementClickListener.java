/*
 * Opens the user data agreement page from the login screen: after filtering rapid repeat taps it
 * starts SecretLimitActivity with a title and a fixed page address.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class LoginAgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginAgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this.activity.context, SecretLimitActivity.class);
        // The title is passed as an int resource id, not as text, so the receiving screen has to
        // read it as an int.
        intent.putExtra("title", R.string.user_data_agreement);
        intent.putExtra("url", "https://m.studyapp.example/mt/agreement.html");
        this.activity.startActivity(intent);
    }
}
