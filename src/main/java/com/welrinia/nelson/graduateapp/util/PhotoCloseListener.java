package com.welrinia.nelson.graduateapp.util;

import android.view.View;

// avatar picker: close
final class PhotoCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
