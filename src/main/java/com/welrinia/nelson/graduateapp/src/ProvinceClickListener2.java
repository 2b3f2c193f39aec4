/*
 * Click on a province row. Unless ClickUtils reports a fast click, it asks the chooser activity,
 * reached through the adapter, to load schools for that province's area id in mode resultOne.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.ProvinceBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ProvinceClickListener2 implements View.OnClickListener {
    final ChooseSchoolActivity.ProvinceAdapter adapter;
    final ProvinceBean province;

    ProvinceClickListener2(ChooseSchoolActivity.ProvinceAdapter adapter, ProvinceBean province) {
        this.adapter = adapter;
        this.province = province;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        adapter.activity.loadSchools(AppConstants.resultOne, province.getArea_id());
    }
}
