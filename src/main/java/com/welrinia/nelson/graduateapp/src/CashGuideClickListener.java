/*
 * After a fast-click check, opens SecretLimitActivity with a title and a fixed guide page address.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class CashGuideClickListener implements View.OnClickListener {

    final EarningActivity activity;


    CashGuideClickListener(EarningActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity.context, SecretLimitActivity.class);
        // The title is put in as an int resource id rather than text, so the receiving screen has
        // to read it with getIntExtra.
        intent.putExtra("title", R.string.vip_tip);
        intent.putExtra("url", "http://m.studyapp.example/mt/bk_cash_guide.html");
        activity.startActivity(intent);
    }
}
