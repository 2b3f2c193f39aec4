/*
 * Handles the response of a login attempt. After the user data is parsed into the shared manager,
 * a getBandWechat value equal to resultOne saves the login and finishes. Any other value switches
 * the activity's login type to resultOne and shows its message state. Failure re-enables the
 * submit button.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class LoginSuccessCallback implements ResultCallback {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        UserDataManager dataManager = UserDataManager.getInstance();
        dataManager.parseUserData(response);
        // The flag is read only after parseUserData has run on this response.
        if (dataManager.getBandWechat() == AppConstants.resultOne) {
            activity.saveLoginAndFinish();
        } else {
            activity.loginType = AppConstants.resultOne;
            activity.showMessageState();
        }
    }

    @Override
    public void onFailure(final String rawResponse) {
        activity.submitButton.setClickable(true);
        activity.submitButton.setBackgroundResource(R.drawable.login_button_shape);
    }
}
