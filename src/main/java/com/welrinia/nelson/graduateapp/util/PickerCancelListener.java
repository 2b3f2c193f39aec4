package com.welrinia.nelson.graduateapp.util;

import android.view.View;

// wheel picker: cancel
final class PickerCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
