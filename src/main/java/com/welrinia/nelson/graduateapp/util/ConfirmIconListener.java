package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// confirm dialog: the close icon
final class ConfirmIconListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    ConfirmIconListener(DialogHelper.IntCallback callback) {
        listener = callback;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onIndexSelected(AppConstants.sourceTypeThree);
        }
    }
}
