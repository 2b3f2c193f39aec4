/*
 * Handles the server reply to a major request from Major2ListActivity. On success, for the actions
 * resultOne and resultTwo, it parses the reply through AppDataCache.parseSearchMajors and either
 * opens Major3ListActivity for result, carrying the screen's type, or shows a no-result toast. Any
 * other action, and any failure, leaves the screen as it is.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class Major2ResultListener implements ResultCallback {
    final Major2ListActivity activity;
    /**
     * Holds the request action from loadMajors, not the list type; the list type is read from the
     * activity when the intent is built.
     */
    final int type;

    Major2ResultListener(Major2ListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String result, int code) {
        if (this.type == AppConstants.resultOne) {
            List<MajorBean> majors = AppDataCache.getInstance().parseSearchMajors(result, code);
            // Null and empty results are treated alike and give the toast. The request code 1 has
            // to match the check in Major2ListActivity.onActivityResult for the result to be
            // passed back.
            if (majors != null && majors.size() != 0) {
                Intent intent = new Intent(activity.context, Major3ListActivity.class);
                intent.putExtra("type", activity.type);
                activity.startActivityForResult(intent, 1);
            } else {
                ToastUtils.show(this.activity.context, R.string.major_no_result);
            }
        } else if (type == AppConstants.resultTwo) {
            List<MajorBean> majors = AppDataCache.getInstance().parseSearchMajors(result, code);
            if (majors != null && majors.size() != 0) {
                Intent intent = new Intent(activity.context, Major3ListActivity.class);
                intent.putExtra("type", activity.type);
                activity.startActivityForResult(intent, 1);
            } else {
                ToastUtils.show(this.activity.context, R.string.major_no_result);
            }
        }

    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
