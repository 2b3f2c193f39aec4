/*
 * Routes the buttons of SplashActivity's privacy-consent dialog; the AppConstants state values
 * serve here only as button indexes, and an index matching none of them does nothing.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.SecretLimitActivity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

class PrivacyDialogListener implements DialogHelper.IntCallback {
	final SplashActivity activity;

	PrivacyDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		// Whenever ClickUtils.isFastClick(index) is true, no branch below runs.
		if (ClickUtils.isFastClick(index)) {
			return;
		}
		if (index == AppConstants.stateIdle) {
			activity.onPrivacyDenied();
		} else if (index == AppConstants.stateLoading) {
			MyApplication.getInstance().initSdks();
			activity.fetchConfig();
		} else if (index == AppConstants.stateSuccess) {
			// Both document buttons log a MobclickAgent event and open SecretLimitActivity with a
			// title resource and page URL, leaving the splash screen and its dialog in place.
			MobclickAgent.onEvent(activity, "NotAllowPrivate", "GotoPrivate");
			Intent intent = new Intent(activity, SecretLimitActivity.class);
			intent.putExtra("title", R.string.setting_privacy);
			intent.putExtra("url", "https://m.app.example/mt/agreement.html");
			activity.startActivity(intent);
		} else if (index == AppConstants.stateError) {
			MobclickAgent.onEvent(activity, "NotAllowPrivate", "GotoUser");
			Intent intent = new Intent(activity, SecretLimitActivity.class);
			intent.putExtra("title", R.string.user_secret_agree);
			intent.putExtra("url", "https://m.app.example/mt/user_agreement.html");
			activity.startActivity(intent);
		}
	}
}
