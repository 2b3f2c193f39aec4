/*
 * Validates the login form on LoginActivity and starts the login: it stops unless the agreement
 * flag isCounting is set, then checks the trimmed phone and code lengths, and only when both pass
 * disables the submit button and calls submitLogin.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * 点击登录
 *
 */
class LoginClickListener implements View.OnClickListener {

    // 所属的Activity
    final LoginActivity activity;

    /**
     * 构造方法
     * @param activity 实例
     */
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // isCounting is the agreement state toggled by AgreementToggleListener; when it is false
        // no input is read.
        if(!activity.isCounting){
            ToastUtils.showToast(activity.context,"请先阅读并同意协议");
        }else {
            String phone = activity.mobileInput.getText().toString().trim();
            String verifyCode = activity.codeInput.getText().toString().trim();

            // Lengths must match exactly; any other length, including empty input, shows a toast
            // and leaves the button clickable.
            if(phone.length()!= AppConstants.maxOptionCount){
                ToastUtils.showToast(activity.context, R.string.error_mobile_phone_format);
                return;
            }
            if( verifyCode.length()!= AppConstants.sortCustom){
                ToastUtils.showToast(activity.context, R.string.error_security_code_length);
                return;
            }
            // Disabling before submitLogin keeps repeat taps from starting a second login; nothing
            // in this listener re-enables it.
            activity.submitButton.setClickable(false);
            activity.submitButton.setBackgroundResource(R.drawable.round_btn_confirm_clicked);
            activity.submitLogin(phone,verifyCode);
        }
    }

}
