/*
 * Receives the carousel response for VipCenterActivity, parses it into CarouselBean objects and
 * rebuilds the banner; a failure leaves the current list and banner as they were.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class CarouselLoadCallback implements ResultCallback {
    final VipCenterActivity activity;
    CarouselLoadCallback(VipCenterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response, int status) {
        // The list is replaced before setupBanner so the banner reads the new entries.
        this.activity.carouselList = JsonUtils.fromJsonList(response, CarouselBean.class);
        this.activity.setupBanner();
    }

    @Override
    public void onFailure(String response) {
    }
}
