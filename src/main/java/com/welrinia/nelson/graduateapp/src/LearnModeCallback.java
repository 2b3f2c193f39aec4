/*
 * Loads fresh user data into the UserDataManager singleton. When getBandWechat equals flagYes, it
 * marks the account row as already bound and stops the row from taking clicks.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class LearnModeCallback implements ResultCallback {

    final SettingActivity activity;


    LearnModeCallback(SettingActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onSuccess(String result, int count) {
        UserDataManager manager = UserDataManager.getInstance();
        manager.parseUserData(result);
        // Any other value leaves the account text and clickability as they were; a failure changes
        // nothing.
        if (manager.getBandWechat() == AppConstants.flagYes) {
            activity.accountText.setText(R.string.already_bind);
            activity.accountLayout.setClickable(false);
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
