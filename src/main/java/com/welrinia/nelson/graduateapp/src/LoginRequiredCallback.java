package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * Confirm-dialog callback that resets the choice list's answers.
 */
class LoginRequiredCallback implements DialogHelper.IntCallback {
    final ChoiceListClickListener listener;

    LoginRequiredCallback(ChoiceListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int position) {
        if (position == AppConstants.sourceTypeTwo) {
            // Throttled under its own view id, so a double confirm sends one reset.
            if (ClickUtils.isFastClick(R.id.choice_item_wechat_login_view_id)) {
                return;
            }
            listener.activity.requestAnswers();
        }
    }
}
