/*
 * Fetches coupons through a new ApiService with argument 3. Only on a successful result does it
 * pass them to MainActivity.showCouponDialog; failures are dropped silently.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.CouponResult;

class MainCouponRunnable implements Runnable {
    final MainActivity activity;

    MainCouponRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiService api = new ApiService();
        CouponResult result = api.fetchCoupons(3);
        if (result.isSuccess()) {
            activity.showCouponDialog(result.getCoupons());
        }
    }
}
