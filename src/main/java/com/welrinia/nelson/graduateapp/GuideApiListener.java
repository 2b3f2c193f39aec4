package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * Stores the customer-service info (QQ, group key, exam year) of the response. Failures are ignored.
 */
class GuideApiListener implements ResultCallback {
    final GuideActivity activity;

    GuideApiListener(GuideActivity activity) {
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
