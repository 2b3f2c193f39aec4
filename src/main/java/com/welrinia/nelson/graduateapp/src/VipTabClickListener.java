/*
 * Click handler that selects the first pay option on VipCenterActivity: it sets payType to
 * stateIdle, shows levelIcon1 as pressed and levelIcon2 as normal; a click when payType is already
 * stateIdle changes nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;

class VipTabClickListener implements View.OnClickListener {
    final VipCenterActivity activity;

    VipTabClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.payType != AppConstants.stateIdle) {
            activity.payType = AppConstants.stateIdle;
            activity.levelIcon1.setBackgroundResource(R.drawable.radio_press);
            activity.levelIcon2.setBackgroundResource(R.drawable.radio_normal);
        }
    }
}
