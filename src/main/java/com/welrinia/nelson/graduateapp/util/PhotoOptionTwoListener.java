package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// avatar picker: option 2
final class PhotoOptionTwoListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    PhotoOptionTwoListener(DialogHelper.IntCallback callback) {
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
