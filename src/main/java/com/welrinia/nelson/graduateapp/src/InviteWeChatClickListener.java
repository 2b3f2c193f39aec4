/*
 * Handles the invite-by-WeChat button. Fast repeat taps are dropped. If ShareSDK reports the
 * WeChat client as not valid, only a toast is shown. Otherwise the invite_wechat_id string is
 * copied to the clipboard as plain text, a toast confirms the copy, and the app with package
 * com.tencent.mm is launched.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class InviteWeChatClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    InviteWeChatClickListener(FriendsActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            ToastUtils.showToast(activity, R.string.wechat_client_inavailable);
        } else {
            // Any exception thrown in this block, including a failed launch, ends in the
            // not-installed toast. By then the id may already have been copied and its toast
            // shown.
            try {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple_text", activity.getString(R.string.invite_wechat_id)));

                ToastUtils.showToast(activity.context, R.string.copy_wechat_id);

                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(activity.context, R.string.no_wechat_installed);
            }
        }
    }
}
