package com.welrinia.nelson.graduateapp.util;

import android.view.View;

// coupon dialog: cancel
final class CouponCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
    }
}
