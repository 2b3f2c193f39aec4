package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * Stores the customer-service info (QQ, group key, exam year) of the anonymous config response.
 * Failures are ignored.
 */
class StartAdApiListener implements ResultCallback {
    final StartAdActivity activity;

    StartAdApiListener(StartAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonResult, int totalRows) {
        UserDataManager.getInstance().parseCommunicateInfo(jsonResult);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
