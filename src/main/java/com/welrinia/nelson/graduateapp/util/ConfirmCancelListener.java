package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// confirm dialog: the cancelText button
final class ConfirmCancelListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    ConfirmCancelListener(DialogHelper.IntCallback callback) {
        listener = callback;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onIndexSelected(AppConstants.sourceTypeTwo);
        }
    }
}
