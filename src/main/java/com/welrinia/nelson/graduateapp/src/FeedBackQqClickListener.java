/*
 * Opens a QQ chat with the account number held by UserDataManager when the view is clicked. If the
 * QQ package is not installed, it shows a toast and returns instead.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class FeedBackQqClickListener implements View.OnClickListener {

    final FeedBackDetailActivity activity;

    FeedBackQqClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!DensityUtils.isAppInstalled(activity, AppConstants.qqPackageName)) {
            ToastUtils.show(activity, R.string.qq_not_installed);
            return;
        }

        UserDataManager userDataManager = UserDataManager.getInstance();
        // The chat URI puts getQq() in as the uin parameter. The install check above returns first
        // when the package is absent, so startActivity only runs when the package is present.
        Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + userDataManager.getQq() + "&version=1"));
        activity.startActivity(qq);
    }
}
