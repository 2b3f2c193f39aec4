package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// avatar picker: option 3
final class PhotoOptionThreeListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    PhotoOptionThreeListener(DialogHelper.IntCallback callback) {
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
