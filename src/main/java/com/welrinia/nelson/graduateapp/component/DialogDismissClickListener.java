/*
 * Closes the CouponDialog it was given when its view is clicked.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    private final CouponDialog dialog;

    DialogDismissClickListener(CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 结束
        dialog.dismiss();
    }
}
