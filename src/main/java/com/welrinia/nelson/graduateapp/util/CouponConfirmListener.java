/*
 * Handles confirm in the coupon dialog. It closes the dialog through DialogHelper, then reports
 * the adapter's selected index to the caller's IntCallback.
 */
package com.welrinia.nelson.graduateapp.util;

import android.view.View;

import com.welrinia.nelson.graduateapp.component.SelectableCouponAdapter;

// coupon dialog: confirm; reports the list position of the selected coupon
final class CouponConfirmListener implements View.OnClickListener {
    final DialogHelper.IntCallback listener;
    final SelectableCouponAdapter adapter;

    CouponConfirmListener(DialogHelper.IntCallback callback, SelectableCouponAdapter adapter) {
        listener = callback;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the callback runs with the dialog already closed.
        DialogHelper.dismissDialog();
        // With a null callback, confirm only closes the dialog.
        if (listener != null) {
            listener.onIndexSelected(adapter.getSelectedIndex());
        }
    }
}
