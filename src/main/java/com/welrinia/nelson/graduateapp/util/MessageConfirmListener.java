package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// message dialog: the ok button
final class MessageConfirmListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    MessageConfirmListener(DialogHelper.IntCallback callback) {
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
