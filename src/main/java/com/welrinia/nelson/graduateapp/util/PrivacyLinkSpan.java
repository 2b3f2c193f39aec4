package com.welrinia.nelson.graduateapp.util;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

/**
 * privacy dialog: the 《隐私政策》 link opens the privacy policy page. The dialog is dismissed as for
 * the buttons, since SplashActivity.onStart shows it again when the user comes back.
 */
final class PrivacyLinkSpan extends ClickableSpan {
    final DialogHelper.IntCallback listener;

    PrivacyLinkSpan(DialogHelper.IntCallback callback) {
        listener = callback;
    }

    @Override
    public void onClick(View widget) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onIndexSelected(AppConstants.stateSuccess);
        }
    }
}
