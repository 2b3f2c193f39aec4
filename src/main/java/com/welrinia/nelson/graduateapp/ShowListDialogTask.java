/*
 * Runnable that builds a CouponDialog for the given items, with a listener tied back to this task,
 * stores it in the activity's popupHelper field and shows it.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.component.CouponDialog;

import java.util.ArrayList;

class ShowListDialogTask implements Runnable {
    final MainActivity activity;
    final ArrayList items;

    ShowListDialogTask(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.popupHelper = new CouponDialog(
                activity, items, new MainCouponDialogListener(this));

        activity.popupHelper.show();
    }
}
