/*
 * Result handler for SplashActivity's init request. Both paths mark the application ready, set
 * configLoaded and call jumpToNext. On success the response is parsed as user info. On failure
 * with "-200", uid and expires are set to AppConstants.invalidTokenCode in memory and removed from
 * the "config" preferences.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

class InitCallback implements ResultCallback {
	final SplashActivity activity;

	InitCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String string, int code) {
		MyApplication.getInstance().setReady(true);
		UserDataManager.getInstance().parseUserInfo(string);
		activity.configLoaded = true;
		activity.jumpToNext();
	}

	@Override
	public void onFailure(String error) {
		activity.configLoaded = true;
		MyApplication.getInstance().setReady(true);
		if (error != null && error.equals("-200")) {
			UserDataManager userDataManager = UserDataManager.getInstance();
			userDataManager.setExpires(AppConstants.invalidTokenCode);
			userDataManager.setUid(AppConstants.invalidTokenCode);
			PreferenceHelper config = new PreferenceHelper(activity, "config");
			config.remove("uid");
			config.remove("expires");
		}
		// The reset above runs before jumpToNext, so the next step sees the cleared uid and
		// expires.
		activity.jumpToNext();
	}
}
