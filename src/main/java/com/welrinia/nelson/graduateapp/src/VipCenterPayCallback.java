/*
 * Fills the activity's coupon list from the response and calls selectCoupon with index 0, so the
 * first coupon is chosen by default. On failure it sets couponId to -1 and shows the
 * coupon-not-available text in place of a coupon.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;

class VipCenterPayCallback implements ResultCallback {
    final VipCenterActivity activity;

    VipCenterPayCallback(VipCenterActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String response, int resultCode)
    {
        activity.coupons = JsonUtils.fromJsonList(response, CouponBean.class);
        activity.selectCoupon(0);
    }

    @Override
    public void onFailure(String msg) {
        activity.couponId = -1;
        activity.couponText.setText(R.string.coupon_not_available);
    }
}
