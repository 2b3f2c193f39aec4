/*
 * Passes a coupon button tap to the adapter's select listener with the coupon bound to that row,
 * unless ClickUtils reports a fast click or the adapter has no listener.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class CouponClickListener implements View.OnClickListener {
    private final CouponAdapter adapter;
    private final CouponBean coupon;

    CouponClickListener(CouponAdapter adapter, CouponBean coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // 按钮防误触
        if (ClickUtils.isFastClick())
            return;

        // 通知回调
        if (adapter.listener != null) {
            adapter.listener.onCouponSelected(coupon);
        }
    }
}
