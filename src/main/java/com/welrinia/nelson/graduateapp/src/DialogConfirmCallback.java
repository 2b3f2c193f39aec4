/*
 * Confirm-dialog callback for SettingClickListener. Only when the chosen index equals
 * sourceTypeOne, and the tap is not a fast repeat keyed on back_button, does it ask the settings
 * activity to fetch user info.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 对话框选择回调
 */
class DialogConfirmCallback implements DialogHelper.IntCallback {

    final SettingClickListener holder;

    DialogConfirmCallback(SettingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == AppConstants.sourceTypeOne) {
            if (ClickUtils.isFastClick(R.id.back_button)) {
                return;
            }

            holder.activity.fetchUserInfo();
        }
    }
}
