/*
 * Handles the upgrade-check response for SplashActivity. An unparsable body, an is_upgrade of 0 or
 * an empty upgrade URL each continue via checkLoginOrJump. Otherwise the URL is stored and a
 * dialog is shown: a confirm dialog handled by PermissionDialogListener when is_force is 0, else a
 * message dialog handled by ForceUpgradeDialogListener.
 */
package com.welrinia.nelson.graduateapp;

import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.UpgradeBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.JsonUtils;

class UpgradeCallback implements ResultCallback {
	final SplashActivity activity;

	UpgradeCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String string, int code) {
		UpgradeBean bean = JsonUtils.fromJson(string, UpgradeBean.class);
		if (bean == null) {
			activity.checkLoginOrJump();
		} else {
			// fileUrl is set before the upgrade flag is checked, so it is filled even when no
			// upgrade follows; a value of 5 gives "bkmt_5".
			activity.fileUrl = "bkmt_" + bean.getValue();
			if (bean.getIs_upgrade() == 0) {
				activity.checkLoginOrJump();
			} else {
				// filePath holds the download URL from the response.
				activity.filePath = bean.getUpgrade_url();
				if (TextUtils.isEmpty(activity.filePath)) {
					activity.checkLoginOrJump();
					return;
				}
				String desc = bean.getUpgrade_desc();
				if (bean.getIs_force() == 0) {
					DialogHelper.showConfirmDialog(activity, DensityUtils.formatText(desc), R.string.dialog_tips, R.string.upgrade_title, new PermissionDialogListener(this));
				} else {
					DialogHelper.showMessageDialog(activity, DensityUtils.formatText(desc), R.string.upgrade_title, 0, new ForceUpgradeDialogListener(this));
				}
			}
		}
	}

	@Override
	public void onFailure(String string) {
		activity.checkLoginOrJump();
	}
}
