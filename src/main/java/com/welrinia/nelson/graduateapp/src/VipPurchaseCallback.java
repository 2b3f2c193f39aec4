/*
 * Uses the same button check as VipDialogCallback. It is reached through a
 * HotWordOpenClickListener and opens VipCenterActivity with no vip_id extra.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipPurchaseCallback implements DialogHelper.IntCallback{

    final HotWordOpenClickListener holder;

    VipPurchaseCallback(HotWordOpenClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onIndexSelected(int buttonIndex) {
        if (buttonIndex == AppConstants.sourceTypeTwo) {
            holder.activity.context.startActivity(new Intent(holder.activity.context, VipCenterActivity.class));
        }
    }
}
