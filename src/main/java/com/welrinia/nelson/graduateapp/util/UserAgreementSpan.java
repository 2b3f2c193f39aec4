package com.welrinia.nelson.graduateapp.util;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

/**
 * privacy dialog: the 《用户协议》 link opens the user agreement page. The dialog is dismissed as for
 * the buttons, since SplashActivity.onStart shows it again when the user comes back.
 */
final class UserAgreementSpan extends ClickableSpan {
    final DialogHelper.IntCallback listener;

    UserAgreementSpan(DialogHelper.IntCallback callback) {
        listener = callback;
    }

    @Override
    public void onClick(View widget) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onIndexSelected(AppConstants.stateError);
        }
    }
}
