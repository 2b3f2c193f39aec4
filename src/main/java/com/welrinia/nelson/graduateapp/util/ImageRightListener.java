package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// image dialog: the right picture
final class ImageRightListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    ImageRightListener(DialogHelper.IntCallback callback) {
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
