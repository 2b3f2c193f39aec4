/*
 * Handles the non-VIP prompt raised by HotWordClickListener: only the index equal to sourceTypeTwo
 * opens VipCenterActivity, using the context of the listener's adapter activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipPromptCallback implements DialogHelper.IntCallback {

    final HotWordClickListener parent;


    VipPromptCallback(HotWordClickListener myBuySecretListener) {
        this.parent = myBuySecretListener;
    }

    @Override
    public void onIndexSelected(int index) {
        // Any other index does nothing.
        if (index == AppConstants.sourceTypeTwo) {
            parent.holder.activity.context.startActivity(new Intent(parent.holder.activity.context, VipCenterActivity.class));
        }
    }


}
