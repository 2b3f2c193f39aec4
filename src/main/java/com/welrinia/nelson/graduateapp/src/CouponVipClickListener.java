/*
 * Opens VipCenterActivity from a coupon row. Taps are ignored when they come too fast, or when the
 * row was built without the VIP layout (isVip false). Otherwise the coupon's vip_id and
 * vip_extra_id are passed on as intent extras.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class CouponVipClickListener implements View.OnClickListener {
    final CouponListActivity.CouponAdapter owner;
    final CouponBean coupon;

    final boolean isVip;

    CouponVipClickListener(CouponListActivity.CouponAdapter adapter, boolean vipLayout, CouponBean bean) {
        owner = adapter;
        isVip = vipLayout;
        coupon = bean;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (!isVip) {
            return;
        }

//        跳转到会员中心页面
        Intent intent = new Intent(owner.activity.context, VipCenterActivity.class);
        // VipCenterActivity.readIntent reads vip_id with getIntExtra and vip_extra_id with
        // getStringExtra. These must therefore be put as an int and a String, or the defaults
        // apply and both ids become -1.
        intent.putExtra("vip_id", coupon.getVip_id());
        intent.putExtra("vip_extra_id", coupon.getVip_extra_id());

        owner.activity.startActivity(intent);
    }
}
