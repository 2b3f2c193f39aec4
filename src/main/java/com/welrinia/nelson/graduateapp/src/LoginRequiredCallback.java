package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * Confirm-dialog callback that starts WeChat login.
 */
class LoginRequiredCallback implements DialogHelper.IntCallback {
    final ChoiceListClickListener listener;

    LoginRequiredCallback(ChoiceListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int position) {
        if (position == AppConstants.sourceTypeTwo) {
            // Throttled under the WeChat login view id, so it shares a fast-click window with that
            // button.
            if (ClickUtils.isFastClick(R.id.choice_item_wechat_login_view_id)) {
                return;
            }
            listener.activity.startWechatLogin();
        }
    }
}
