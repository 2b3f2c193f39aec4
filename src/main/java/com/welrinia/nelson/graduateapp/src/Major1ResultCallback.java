/*
 * Handles a major-list response for Major1ListActivity, branching on the request type it was built
 * with. resultNone parses the response into the activity's majors and shows them through a new
 * adapter. resultOne and resultTwo parse through AppDataCache and, when anything comes back, open
 * Major2ListActivity or Major3ListActivity with the activity's type and the stored major id. Each
 * of the three branches shows a no-data toast and stops when parsing yields null or an empty list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class Major1ResultCallback implements ResultCallback
{
    final Major1ListActivity activity;
    final int majorId;
    final int requestType;

    Major1ResultCallback(Major1ListActivity activity, int requestType, int majorId) {
        this.activity = activity;
        this.requestType = requestType;
        this.majorId = majorId;
    }

    @Override
    public void onSuccess(String response, int resultCode) {
        if (this.requestType == AppConstants.resultNone) {
            // The parsed list replaces activity.majors even when it is empty, while the list view
            // keeps its previous adapter.
            this.activity.majors = JsonUtils.fromJsonList(response, MajorBean.class);
            if ((this.activity.majors == null) || (this.activity.majors.size() == 0)) {
                ToastUtils.showToast(this.activity.context, R.string.search_no_data);
                return;
            }
            this.activity.adapter = this.activity.new MajorAdapter(this.activity.majors, this.activity.context);
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            List<MajorBean> majorList;
            // The lists parsed here are not stored in the activity; they only decide whether the
            // next screen opens, and that screen receives just type and major_id.
            if (this.requestType == AppConstants.resultOne) {
                majorList = AppDataCache.getInstance().parseMajors(response, resultCode);
                if ((majorList == null) || (majorList.size() == 0)) {
                    ToastUtils.showToast(this.activity.context, R.string.search_no_data);
                    return;
                }
                Intent intent = new Intent(this.activity.context, Major2ListActivity.class);
                intent.putExtra("type", this.activity.type);
                // majorId is the value given to the constructor, not one read from the response.
                intent.putExtra("major_id", this.majorId);
                this.activity.startActivity(intent);
            } else if(requestType == AppConstants.resultTwo) {
                majorList = AppDataCache.getInstance().parseSearchMajors(response, resultCode);
                if ((majorList == null) || (majorList.size() == 0)) {
                    ToastUtils.showToast(this.activity.context, R.string.search_no_data);
                    return;
                }
                Intent intent = new Intent(this.activity.context, Major3ListActivity.class);
                intent.putExtra("type", this.activity.type);
                intent.putExtra("major_id", this.majorId);
                this.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(String msg) {}
}
