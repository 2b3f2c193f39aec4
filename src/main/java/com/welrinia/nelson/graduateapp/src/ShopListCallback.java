/*
 * Rebuilds the VIP center's shop list from a JSON array response, one ShopBean per object, and
 * then selects a default shop and refreshes the shop views. Empty data leaves the existing list
 * untouched.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.ShopBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopListCallback implements ResultCallback {
    final VipCenterActivity activity;

    ShopListCallback(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The list is cleared before parsing, so an empty array or a JSON error leaves it empty
        // without refreshing the views.
        activity.shopList.clear();
        try {
            JSONArray jArray = new JSONArray(data);
            int len = jArray.length();
            if (len == 0) {
                return;
            }
            for (int i = 0; i < len; i++) {
                JSONObject object = jArray.getJSONObject(i);
                if (object != null) {
                    ShopBean record = new ShopBean();
                    record.init(object);
                    activity.shopList.add(record);
                }
            }
            // The default shop is chosen before the views are redrawn, so the views reflect the
            // new selection.
            activity.selectDefaultShop();
            activity.updateShopViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
