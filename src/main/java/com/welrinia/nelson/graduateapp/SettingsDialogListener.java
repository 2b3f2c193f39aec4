/*
 * Handles a splash dialog: the index equal to AppConstants.sourceTypeTwo opens the system Settings
 * screen and keeps the splash activity running, while any other index finishes it.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Intent;
import android.provider.Settings;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class SettingsDialogListener implements DialogHelper.IntCallback {
	final SplashActivity activity;

	SettingsDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		// 打开系统设置界面
		if (index == AppConstants.sourceTypeTwo) {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
