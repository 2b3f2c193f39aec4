/*
 * Handles the school-list response for one area. It parses the response through AppDataCache and,
 * when schools came back, opens SchoolListActivity for a result with the entry type and area id.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class SchoolListOpenCallback implements ResultCallback {
    final ChooseSchoolActivity activity;
    final int areaId;

    SchoolListOpenCallback(ChooseSchoolActivity activity, int areaId) {
        this.activity = activity;
        this.areaId = areaId;
    }

    @Override
    public void onSuccess(String response, int code) {
        // The parsed list serves only the empty check; the intent carries just enterType and
        // areaId.
        List<SchoolBean> schoolBeanList = AppDataCache.getInstance().parseSchools(response, code);

        if (schoolBeanList == null || schoolBeanList.size() == 0) {
            ToastUtils.showToast(activity, R.string.loading_error);
            return;
        }

        Intent intent = new Intent(activity, SchoolListActivity.class);
        intent.putExtra("enterType", activity.enterType);
        intent.putExtra("areaId", areaId);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Failures stay silent: there is no toast and no change of screen.
     */
    @Override
    public void onFailure(String errorMessage) {
    }
}
