/*
 * Turns the province list response into the activity's provinces list; when it has entries a new
 * ProvinceAdapter is built and set on the list view, otherwise an empty-info toast is shown.
 * Failures are ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.ProvinceBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class ProvinceListCallback implements ResultCallback {
    final ProvinceListActivity activity;

    ProvinceListCallback(ProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code) {
        this.activity.provinces = JsonUtils.fromJsonList(response, ProvinceBean.class);
        // A null parse result and an empty list are both treated as no data.
        if (this.activity.provinces != null && this.activity.provinces.size() != 0) {
            ProvinceListActivity provinceListActivity = this.activity;
            // ProvinceAdapter is an inner class of the activity, so it is created through the
            // activity instance.
            provinceListActivity.adapter = provinceListActivity.new ProvinceAdapter(this.activity.provinces, this.activity.context);
            this.activity.listView.setAdapter(this.activity.adapter);
            return;
        }
        ToastUtils.showToast(this.activity.context, R.string.empty_info_tip);
    }

    @Override
    public void onFailure(String message) {
    }
}
