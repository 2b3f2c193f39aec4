package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;

// image dialog: the left picture
final class ImageLeftListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;

    ImageLeftListener(DialogHelper.IntCallback callback) {
        listener = callback;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onIndexSelected(AppConstants.sourceTypeOne);
        }
    }
}
