/*
 * Shared click handler for three settings rows. The font row opens the font-size dialog, the
 * daytime row opens the display-mode dialog, and the account row starts WeChat authorization.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class SettingWechatLoginClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingWechatLoginClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Fast repeat taps are ignored, and the throttle check is given the tapped view's id.
        if (ClickUtils.isFastClick(viewId)) {
            return;
        }

        switch (viewId) {
            case R.id.setting_font_layout:
                activity.createFontSizeDialog();
                break;
            case R.id.setting_daytime_layout:
                activity.createDisplayModeDialog();
                break;
            case R.id.setting_account_layout:
                // Without the WeChat app installed, only a toast is shown. Otherwise the same
                // snsapi_userinfo request as on the login screen is sent.
                if (!activity.wxApi.isWXAppInstalled()) {
                    ToastUtils.show(activity.context, R.string.toast_install_wechat);
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    activity.wxApi.sendReq(req);
                }
                break;
        }
    }
}
