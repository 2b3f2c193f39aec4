/*
 * Handles a coupon being picked in the dialog built by CouponDialogRunnable. It dismisses that
 * dialog, then opens VipCenterActivity and passes the coupon's vip_id and vip_extra_id as intent
 * extras.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.component.CouponAdapter;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;

class CouponDialogListener implements CouponAdapter.CouponSelectListener {
    final CouponDialogRunnable parent;

    CouponDialogListener(CouponDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onCouponSelected(CouponBean coupon) {
        // popupHelper holds the dialog that CouponDialogRunnable stored, so dismissing it here
        // closes the list the coupon came from.
        parent.activity.popupHelper.dismiss();
        Intent intent = new Intent(parent.activity, VipCenterActivity.class);
        intent.putExtra("vip_id", coupon.getVip_id());
        intent.putExtra("vip_extra_id", coupon.getVip_extra_id());
        parent.activity.startActivity(intent);
    }
}
