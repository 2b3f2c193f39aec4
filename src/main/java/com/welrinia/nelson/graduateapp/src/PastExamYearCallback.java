/*
 * Routes a past-exam year once its questions load. If parseEquestionsDefault accepts the response,
 * a learn type of resultNone together with a bean whose getIs_have_select is 0 opens
 * AnswerListActivity. Both its mode and child mode are questionTypeTwo. Every other case opens
 * ExamChoiceListActivity with the year's title. Both screens get the college and year ids.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class PastExamYearCallback implements ResultCallback {
    private final YearBean bean;
    private final PastExamListActivity activity;
    private final int collegeId, yearId;

    PastExamYearCallback(PastExamListActivity activity, YearBean bean, int collegeId, int yearId) {
        this.activity = activity;
        this.bean = bean;
        this.collegeId = collegeId;
        this.yearId = yearId;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        if (AppDataCache.getInstance().parseEquestionsDefault(response, code)) {

            // Both conditions must hold. For example, resultNone with getIs_have_select equal to 1
            // goes to the choice list instead.
            if (AppDataCache.getInstance().getExamLearnType() == AppConstants.resultNone && bean.getIs_have_select() == 0) {
                Intent it = new Intent(activity, AnswerListActivity.class);
                it.putExtra("modeType", AppConstants.questionTypeTwo);
                it.putExtra("childMode", AppConstants.questionTypeTwo);
                it.putExtra("collegeId", collegeId);
                it.putExtra("yearId", yearId);
                activity.startActivity(it);
            } else {
                // This branch also covers any learn type other than resultNone, whatever the
                // bean's select flag.
                Intent it = new Intent(activity, ExamChoiceListActivity.class);
                it.putExtra("collegeId", collegeId);
                it.putExtra("yearId", yearId);
                it.putExtra("title", bean.getTitle());
                activity.startActivity(it);
            }
        } else if (code == 0) {
            // Only a rejected response with code 0 shows this toast; other rejected codes and
            // onFailure do nothing.
            ToastUtils.showToast(activity.context, R.string.sentry_string_004);
        }
    }

    @Override public void onFailure(final String rawResponse) {}
}
