/*
 * Handles the VIP confirm dialog shown for the translate modes. Only the index equal to
 * sourceTypeTwo opens VipCenterActivity, with vip_id 3, from the owner's activity context; any
 * other index does nothing here.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipDialogListener implements DialogHelper.IntCallback {
    private final SmartOptionClickListener owner;

    VipDialogListener(SmartOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(final int index) {
        if (index == AppConstants.sourceTypeTwo) {
            Intent intent9 = new Intent(this.owner.activity.context, VipCenterActivity.class);
            intent9.putExtra("vip_id", 3);
            this.owner.activity.context.startActivity(intent9);
        }
    }
}
