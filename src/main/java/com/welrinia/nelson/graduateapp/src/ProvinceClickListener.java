/*
 * Handles a tap on one province row. Fast repeat taps are dropped; otherwise ProvinceListActivity,
 * reached through the adapter, loads the area list for this province's area id, with
 * AppConstants.resultOne as the first argument.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.ProvinceBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ProvinceClickListener implements View.OnClickListener {
    final ProvinceListActivity.ProvinceAdapter adapter;
    final ProvinceBean bean;
    ProvinceClickListener(ProvinceListActivity.ProvinceAdapter adapter,ProvinceBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        adapter.activity.loadAreaList(AppConstants.resultOne, bean.getArea_id());
    }
}
