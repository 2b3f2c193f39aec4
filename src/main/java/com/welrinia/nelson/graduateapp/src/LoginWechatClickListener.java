/*
 * Starts WeChat authorization from the login screen once three checks pass: a throttle check, the
 * activity's isCounting flag, and whether the WeChat app is installed.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class LoginWechatClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginWechatClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // When isCounting is false, a fixed toast is shown and no request is sent.
        if (!activity.isCounting) {
            ToastUtils.show(activity.context, "请先阅读并同意协议");
            return;
        }

        if (!activity.wxApi.isWXAppInstalled()) {
            ToastUtils.show(activity.context, R.string.toast_install_wechat);
        } else {
            // The request asks for the snsapi_userinfo scope. sendReq only dispatches it, and the
            // result arrives through the WeChat SDK's callback.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            activity.wxApi.sendReq(req);
        }
    }
}
