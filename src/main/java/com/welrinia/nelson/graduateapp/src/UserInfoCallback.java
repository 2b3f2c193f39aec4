/*
 * Result callback that logs the user out and closes UserInfoActivity on success; a failure does
 * nothing, so the screen stays open.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

class UserInfoCallback implements ResultCallback {
    final UserInfoActivity activity;

    @Override
    public void onFailure(String str) {
    }

    UserInfoCallback(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onSuccess(String str, int i) {
        activity.logout();
        activity.finish();
    }
}
