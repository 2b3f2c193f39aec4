/*
 * Handles a tap on a year in the past-exam list. After throttling and a login check, it gates paid
 * years behind a VIP level and then opens the year. A year whose is_free equals defaultTabIndex
 * skips the VIP check. With a negative modeType a year opens through loadYearDetail and needs VIP
 * level tabIndexSecond. Other modes need tabIndexThird and then either load mode questions with 3
 * or show the year dialog, depending on the cached exam learn type. Missing VIP shows a confirm
 * dialog whose callback can open VipCenterActivity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class PastExamItemClickListener implements AdapterView.OnItemClickListener {
    final PastExamListActivity activity;

    PastExamItemClickListener(PastExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // An empty or missing yearList stops here, before position is used to index into it.
        if (activity.yearList == null || activity.yearList.size() == 0) {
            return;
        }

        YearBean detail = activity.yearList.get(position);
        if (detail == null) {
            return;
        }

        // Login is checked only after a year entry is found, so a tap on a null entry never
        // redirects to login.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }

        if (detail.getIs_free() != AppConstants.defaultTabIndex) {
            if (activity.modeType < 0) {
                // The two dialog callbacks differ only in the vip_id they send: 2 here and 3 for
                // the other modes.
                if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexSecond)) {
                    DialogHelper.showConfirmDialog(activity.context, activity.context.getString(R.string.vip_not_open_two_hit),
                            0, 0, new VipCenterLauncherTypeTwoFromPastExam(this));
                    return;
                }
                activity.loadYearDetail(detail);
            } else {
                if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexThird)) {
                    DialogHelper.showConfirmDialog(activity.context, activity.context.getString(R.string.vip_not_open_three_hit),
                            0, 0, new VipCenterLauncherTypeThreeFromPastExam(this));
                    return;
                }

                // When getExamLearnType is resultNone, questions load by mode with 3. Otherwise
                // the sort picker opens. The free path below does the same.
                if (AppDataCache.getInstance().getExamLearnType() == AppConstants.resultNone) {
                    activity.loadModeQuestions(detail, 3);
                } else {
                    activity.showYearDialog(detail);
                }
            }
        } else {
            // Free years follow the same mode split without any VIP check.
            if (activity.modeType < 0) {
                activity.loadYearDetail(detail);
            } else {
                if (AppDataCache.getInstance().getExamLearnType() == AppConstants.resultNone) {
                    activity.loadModeQuestions(detail, 3);
                } else {
                    activity.showYearDialog(detail);
                }
            }
        }
    }
}
