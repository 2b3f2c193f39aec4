/*
 * Opens the QQ group page when tapped. Repeated fast taps are dropped, and if QQ is not installed
 * the user gets a toast; otherwise a QQ deep-link intent is started.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class QqServiceClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    QqServiceClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!DensityUtils.isAppInstalled(activity, AppConstants.qqPackageName)) {
            ToastUtils.show(activity, R.string.check_qq_installed);
            return;
        }

        Intent intent = new Intent();
        // The group key from UserDataManager is appended as the last value of an already
        // percent-encoded query. The intent names no target, so the system picks whichever app
        // handles this scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + UserDataManager.getInstance().getQqGroupKey()));
        activity.startActivity(intent);
    }
}
