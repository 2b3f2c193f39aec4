/*
 * ApiResult that carries the coupon list from fetchCoupons. The list is set only on success and
 * stays null when the result was built from a failure.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.CouponBean;

import java.util.ArrayList;

public class CouponResult extends ApiResult {
    ArrayList<CouponBean> coupons;

    public CouponResult(int code) {
        super(code);
    }

    public void setCoupons(ArrayList<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public ArrayList<CouponBean> getCoupons() {
        return coupons;
    }

    public CouponResult(int code, String message) {
        super(code, message);
    }
}
