/*
 * Requests an SMS verification code for the phone number typed on LoginActivity. The trimmed
 * number must have exactly AppConstants.maxOptionCount characters and the network must be
 * available. Only then is the get-code button disabled and greyed out, and SMSSDK asked to send
 * the code with country code 86.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * 获取验证码
 *
 */
class SendCodeClickListener implements View.OnClickListener {

    // 所属的Activity
    final LoginActivity activity;

    /**
     * 构造方法
     * @param activity 实例
     */
    SendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        String phone = activity.mobileInput.getText().toString().trim();

        if(phone.length()!= AppConstants.maxOptionCount){
            ToastUtils.showToast(activity.context, R.string.error_mobile_phone_format);
            return;
        }

        if(!SignUtils.isNetworkAvailable()){
            ToastUtils.showToast(activity.context, R.string.error_network_unavailable_pls_retry);
            return;
        }
        // Disabling the button before the request keeps repeated taps from asking for more codes;
        // nothing in this listener re-enables it.
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setBackgroundResource(R.drawable.round_btn_confirm_clicked);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.colorLightGray));
        SMSSDK.getVerificationCode("86",phone);
    }

}
