/*
 * Opens VipCenterActivity when the confirm dialog reports the index AppConstants.sourceTypeTwo,
 * reaching the activity through its CancelVipDialogTask and then that task's FavoriteToggleTask;
 * any other index is ignored.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.app.Activity;
import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;

class CancelVipDialogCallback implements DialogHelper.IntCallback {
    final CancelVipDialogTask outer;

    CancelVipDialogCallback(CancelVipDialogTask task) {
        this.outer = task;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == AppConstants.sourceTypeTwo) {
            Activity activity = this.outer.outer.activity;
            activity.startActivity(new Intent(activity, VipCenterActivity.class));
        }
    }
}
