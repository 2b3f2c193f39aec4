/*
 * Maps each share button on the invite screen to a ShareSDK platform name and passes that name to
 * InviteActivity.share.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class InviteShareChannelClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteShareChannelClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Taps inside the ClickUtils throttle window return here, before any share starts.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The two WeChat buttons differ: button_share_wechat shares to a chat and
        // button_share_wechat_friend shares to Moments. A view id that matches no case does
        // nothing.
        switch (viewId) {
            case R.id.button_share_wechat:
                activity.share(Wechat.NAME);
                break;
            case R.id.button_share_wechat_friend:
                activity.share(WechatMoments.NAME);
                break;
            case R.id.button_share_weibo:
                activity.share(SinaWeibo.NAME);
                break;
            case R.id.button_share_qzone:
                activity.share(QZone.NAME);
                break;
            case R.id.button_share_qq:
                activity.share(QQ.NAME);
                break;
        }
    }
}
