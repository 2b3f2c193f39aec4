/*
 * Handles the school list response for one province: the cache parses the response, and only when
 * at least one school results does this open SchoolListActivity with the activity's enter type and
 * this area id; an empty or null result shows a toast instead. Failures are ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class ProvinceSchoolCallback implements ResultCallback {
    final int areaId;
    final ProvinceListActivity activity;

    ProvinceSchoolCallback(ProvinceListActivity activity, int areaId) {
        this.activity = activity;
        this.areaId = areaId;
    }

    @Override
    public void onSuccess(String response, int code) {
        // Only the parsed list's emptiness is checked here; the schools are not put in the intent,
        // so SchoolListActivity receives just the area id and enter type.
        List<SchoolBean> schools =
                AppDataCache.getInstance().parseSchools(response, code);
        if (schools == null || schools.size() == 0) {
            ToastUtils.showToast(this.activity.context, R.string.empty_info_tip);
            return;
        }
        Intent intent = new Intent(this.activity.context, SchoolListActivity.class);
        intent.putExtra("enterType", this.activity.enterType);
        intent.putExtra("areaId", this.areaId);
        this.activity.startActivity(intent);
    }

    @Override
    public void onFailure(String message) {
    }
}
