/*
 * Guards the withdrawal button. It ignores rapid taps and rejects a fee below
 * AppConstants.pageSize with a toast naming that minimum. Otherwise it hands off to
 * submitWithdrawal, which checks the accounts again.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class WithdrawClickListener implements View.OnClickListener {

    final WithdrawalActivity activity;

    WithdrawClickListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // fee is a boxed Double, so this comparison unboxes it.
        if (activity.fee < AppConstants.pageSize) {
            ToastUtils.showToast(activity.context, "单次提现不低于" + AppConstants.pageSize + "元！");
            return;
        }
        activity.submitWithdrawal();
    }
}
