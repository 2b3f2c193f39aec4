/*
 * Checks whether a withdrawal may start, using fields EarningLoadCallback filled from the first
 * earnings page. The checks run in order: a pending request (selectedType 1), no balance, then a
 * balance below AppConstants.pageSize. Each failed check shows a toast, and only a balance that
 * passes all three opens WithdrawalActivity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class WithdrawClickListener2 implements View.OnClickListener {

    final EarningActivity activity;


    WithdrawClickListener2(EarningActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Order matters: with selectedType 1 the pending message wins even when totalFee is large.
        if (activity.selectedType == 1) {
            ToastUtils.showToast(activity.context, "\u5f53\u524d\u6709\u63d0\u73b0\u7684\u7533\u8bf7\uff0c\u8bf7\u7b49\u5f85\u63d0\u73b0\u5b8c\u6210\uff01");
        } else if (activity.totalFee <= 0) {
            ToastUtils.showToast(activity.context, "\u5f53\u524d\u65e0\u53ef\u63d0\u73b0\u91d1\u989d\uff01");
        } else if (activity.totalFee < AppConstants.pageSize) {
            ToastUtils.showToast(activity.context, "\u5355\u6b21\u63d0\u73b0\u4e0d\u4f4e\u4e8e" + AppConstants.pageSize + "\u5143\uff01");
        } else {
            Intent intent = new Intent(activity.context, WithdrawalActivity.class);
            // The balance goes as a double extra under "fee".
            intent.putExtra("fee", activity.totalFee);
            activity.startActivity(intent);
        }
    }
}
