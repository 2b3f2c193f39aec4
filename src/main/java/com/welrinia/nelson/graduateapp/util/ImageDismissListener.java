package com.welrinia.nelson.graduateapp.util;

import android.view.View;

// image dialog: the dismiss button
final class ImageDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
