package com.welrinia.nelson.graduateapp.util;

import android.view.View;

// wheel picker: confirm; passes on the item WheelListener last stored in selected[0]
final class PickerConfirmListener implements View.OnClickListener {
    final DialogHelper.StringCallback listener;
    final String[] selected;

    PickerConfirmListener(DialogHelper.StringCallback callback, String[] selected) {
        listener = callback;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (listener != null) {
            listener.onSelected(selected[0]);
        }
    }
}
