/*
 * Completes a login request. On success it parses the user data into the shared user manager, then
 * lets the activity save the login and finish.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class LoginCallback implements ResultCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        UserDataManager.getInstance().parseUserData(response);
        activity.saveLoginAndFinish();
    }

    @Override
    public void onFailure(final String rawResponse) {
        // On failure the submit button gets back its clickability and its normal background, so
        // the user can try again.
        activity.submitButton.setClickable(true);
        activity.submitButton.setBackgroundResource(R.drawable.login_button_shape);
    }
}
