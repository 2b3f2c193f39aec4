/*
 * Handles the forced-upgrade dialog shown by UpgradeCallback. The index equal to
 * AppConstants.sourceTypeTwo requests storage write permission with code 101, and any other index
 * finishes the splash activity.
 */
package com.welrinia.nelson.graduateapp;

import android.Manifest;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ForceUpgradeDialogListener implements DialogHelper.IntCallback {
	final UpgradeCallback owner;

	ForceUpgradeDialogListener(UpgradeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		// 申请存储权限
		if (index == AppConstants.sourceTypeTwo) {
			owner.activity.permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
		} else {
			owner.activity.finish();
		}
	}
}
