package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;

class VipCenterTabClickListener implements View.OnClickListener {
    final VipCenterActivity activity;

    VipCenterTabClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects WeChat Pay. payType acts as a one-shot guard. Once it equals stateLoading, further
     * taps return early; the first tap marks icon 1 normal and icon 2 selected.
     */
    @Override
    public void onClick(View v) {
        if (activity.payType == AppConstants.stateLoading) {
            return;
        }
        activity.payType = AppConstants.stateLoading;
        activity.levelIcon1.setBackgroundResource(R.mipmap.order_choice_normal);
        activity.levelIcon2.setBackgroundResource(R.mipmap.order_choice_selected);
    }
}
