/*
 * Reacts to the VIP-needed dialog raised by SectionItemClickListener. When the chosen button
 * equals AppConstants.sourceTypeTwo, it opens VipCenterActivity with vip_id 3; any other button
 * does nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipDialogCallback implements DialogHelper.IntCallback {

    final SectionItemClickListener sectionListener;

    VipDialogCallback(SectionItemClickListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    @Override
    public void onIndexSelected(int buttonIndex) {
        if (buttonIndex == AppConstants.sourceTypeTwo) {
            Intent intent = new Intent(sectionListener.activity.context, VipCenterActivity.class);
            intent.putExtra("vip_id", 3);
            // The screen is started through the activity context, reached via the listener that
            // created this callback.
            sectionListener.activity.context.startActivity(intent);
        }
    }
}
