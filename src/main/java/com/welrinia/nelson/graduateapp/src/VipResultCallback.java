/*
 * Handles an index picked in a dialog for a SectionItemClickListener. Only sourceTypeTwo opens
 * VipCenterActivity with vip_id 1. No vip_extra_id is passed, so that plan's default option is
 * chosen there.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipResultCallback implements DialogHelper.IntCallback {
    final SectionItemClickListener owner;

    VipResultCallback(SectionItemClickListener host) {
        owner = host;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == AppConstants.sourceTypeTwo) {
            Intent intent = new Intent(owner.activity.context, VipCenterActivity.class);
            intent.putExtra("vip_id", 1);
            owner.activity.context.startActivity(intent);
        }
    }
}
