/*
 * Opens the user agreement page from the login screen. Fast repeat taps are dropped; otherwise
 * SecretLimitActivity starts from the activity's context, with a "title" extra and the page
 * address as the "url" extra.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class UserAgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;
    UserAgreementClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;// 双击事件不再处理
        }
        Intent intent = new Intent(activity.context, SecretLimitActivity.class);
        // The title goes in as an int resource id, not text, so the receiving screen must read it
        // with getIntExtra.
        intent.putExtra("title", R.string.user_agreement);
        intent.putExtra("url", "https://m.graduate.example/mt/user_agreement.html");
        activity.startActivity(intent);
    }
}
