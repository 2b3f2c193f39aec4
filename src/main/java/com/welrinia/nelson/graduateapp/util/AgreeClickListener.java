package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// privacy dialog: agree
final class AgreeClickListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    AgreeClickListener(DialogHelper.IntCallback callback) {
        listener = callback;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onIndexSelected(AppConstants.stateLoading);
        }
    }
}
