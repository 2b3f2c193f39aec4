/*
 * Handles the VIP tier buttons and the two purchase-type buttons. It records the clicked button
 * and updates the chosen shop ID or extra ID from shopList, then reselects the default shop and
 * redraws the views.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class VipCenterClickListener2 implements View.OnClickListener {
    final VipCenterActivity activity;

    VipCenterClickListener2(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Fast repeat clicks on the same view are dropped before any state changes.
        if (ClickUtils.isFastClick(viewId)) {
            return;
        }
        // defaultPayType holds the last clicked button of either kind. Clicking the same button
        // again does nothing, but tier A, then a buy button, then tier A again reruns the tier
        // branch.
        if (viewId == activity.defaultPayType) {
            return;
        }
        activity.defaultPayType = viewId;
        // The four tier buttons map to shopList positions 0 to 3, so the list needs at least four
        // shops. A new tier also resets vipExtraId to -1.
        if (viewId == R.id.btnLevelHot) {
            activity.vipId = activity.shopList.get(0).getId();
            activity.vipExtraId = -1;
        } else if (viewId == R.id.btnLevelPopular) {
            activity.vipId = activity.shopList.get(1).getId();
            activity.vipExtraId = -1;
        } else if (viewId == R.id.btnLevelMax) {
            activity.vipId = activity.shopList.get(2).getId();
            activity.vipExtraId = -1;
        } else if (viewId == R.id.btnLevelVVip) {
            activity.vipId = activity.shopList.get(3).getId();
            activity.vipExtraId = -1;
        } else if (viewId == R.id.btnBuyNormal) {
            // The purchase options come from the currently chosen shop. Normal uses extra 0 and
            // VIP uses extra 1, so that shop needs at least two extras.
            activity.vipExtraId = activity.findShop(activity.vipId).getExtraList().get(0).getVip_extra_id();
            activity.selectedExtra = activity.findShop(activity.vipId).getExtraList().get(0);
        } else if (viewId == R.id.btnBuyVip) {
            activity.vipExtraId = activity.findShop(activity.vipId).getExtraList().get(1).getVip_extra_id();
            activity.selectedExtra = activity.findShop(activity.vipId).getExtraList().get(1);
        }
        activity.selectDefaultShop();
        activity.updateShopViews();
    }
}
