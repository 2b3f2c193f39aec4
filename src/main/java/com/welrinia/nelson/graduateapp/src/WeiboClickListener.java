/*
 * Opens a fixed profile in the SinaWeibo client from the friends screen. After a fast-click guard,
 * it asks ShareSDK whether that client is usable and shows a hint if it is not. Otherwise it fires
 * a VIEW intent with a custom-scheme URI.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

class WeiboClickListener implements View.OnClickListener {

    final FriendsActivity activity;

    WeiboClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!platform.isClientValid()) {
            ToastUtils.showToastById(activity, R.string.hint_weibo_absent);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("sinaweibo://userinfo?uid=1000000001"));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToastById(activity.context, R.string.hint_login_failed);
        }
    }
}
