/*
 * Parses a coupon-list response into CouponBean objects and passes them to CouponListActivity. A
 * null or empty parse result, or a failed request, makes the activity's empty view visible, so
 * emptyView must be set before either callback runs.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the coupons on success. A null or empty list and a failed request both show the empty view
 * instead.
 */
class CouponListCallback implements ResultCallback {
    final CouponListActivity activity;

    CouponListCallback(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code) {
        List<CouponBean> couponBeans = JsonUtils.fromJsonList(response, CouponBean.class);

        // A response parsing to three coupons shows them; zero coupons or a null result takes the
        // else branch.
        if (couponBeans != null && couponBeans.size() != 0) {
            activity.showCoupons(couponBeans);
        } else {
            activity.showCoupons(new ArrayList<CouponBean>());
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String error) {
        // Unlike the empty-response path, showCoupons is not called here.
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
