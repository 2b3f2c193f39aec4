package com.welrinia.nelson.graduateapp.util;

import android.view.View;

// input dialog: cancel
final class InputCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
