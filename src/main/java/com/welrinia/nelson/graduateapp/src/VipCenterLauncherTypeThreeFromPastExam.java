/*
 * Confirm-dialog callback created by PastExamItemClickListener when a non-negative mode lacks
 * tabIndexThird VIP. Choosing sourceTypeTwo opens VipCenterActivity with vip_id 3.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipCenterLauncherTypeThreeFromPastExam implements DialogHelper.IntCallback {
    final PastExamItemClickListener listener;

    VipCenterLauncherTypeThreeFromPastExam(PastExamItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int position) {
        // Any other index closes without navigation.
        if (position == AppConstants.sourceTypeTwo) {
            Intent intent = new Intent(listener.activity.context, VipCenterActivity.class);
            intent.putExtra("vip_id", 3);
            listener.activity.context.startActivity(intent);
        }
    }
}
