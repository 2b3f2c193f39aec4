package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * Stores user data parsed from the anonymous config response. Failures are ignored.
 */
class StartAdApiListener implements ResultCallback {
    final StartAdActivity activity;

    StartAdApiListener(StartAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonResult, int totalRows) {
        UserDataManager.getInstance().parseUserData(jsonResult);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
