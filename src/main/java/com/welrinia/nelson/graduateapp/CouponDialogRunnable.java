/*
 * Builds the coupon dialog for Main2Activity and shows it. The dialog is stored in the activity's
 * popupHelper field so that CouponDialogListener can dismiss it later.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.component.CouponDialog;

import java.util.ArrayList;

class CouponDialogRunnable implements Runnable {
    final Main2Activity activity;
    final ArrayList coupons;

    CouponDialogRunnable(Main2Activity activity, ArrayList coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    public void run() {
        activity.popupHelper = new CouponDialog(activity, coupons, new CouponDialogListener(this));
        activity.popupHelper.show();
    }
}
