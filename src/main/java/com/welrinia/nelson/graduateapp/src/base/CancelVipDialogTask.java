/*
 * Shows the favorite_need_vip confirm dialog on the activity of the FavoriteToggleTask it wraps,
 * and passes the chosen index to a CancelVipDialogCallback built around this task.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class CancelVipDialogTask implements Runnable{
    final FavoriteToggleTask outer;

    CancelVipDialogTask(FavoriteToggleTask task) {
        this.outer = task;
    }

    @Override
    public void run() {
        Activity activity = this.outer.activity;
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.favorite_need_vip), 0, 0, new CancelVipDialogCallback(this));
    }
}
