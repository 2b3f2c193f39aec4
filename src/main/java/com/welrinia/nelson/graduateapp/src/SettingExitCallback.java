/*
 * After the logout request succeeds, clears the user data and closes the settings screen.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

class SettingExitCallback implements ResultCallback {

    final SettingActivity activity;


    SettingExitCallback(SettingActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        // Clearing comes before finish; a failed request leaves both untouched.
        activity.clearUserData();
        activity.finish();
    }

    @Override
    public void onFailure(String message) {

    }
}
