/*
 * Opens SecretLimitActivity with the invite-share title and a fixed share page URL.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;

class InviteShareClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteShareClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SecretLimitActivity.class);
        // The title is passed as a string resource id, which is an int extra rather than text, so
        // the receiving screen has to read it as an int.
        intent.putExtra("title", R.string.invite_share);
        intent.putExtra("url", "http://m.studyapp.example/mt/bk_share.html");
        activity.startActivity(intent);
    }
}
