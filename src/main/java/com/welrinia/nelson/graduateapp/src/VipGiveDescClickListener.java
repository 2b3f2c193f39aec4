/*
 * Opens WebViewActivity on the give-description URL of the ShopExtarBean fixed when the listener
 * was built. No repeat-tap check is made, so every tap starts the screen again.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.ShopExtarBean;

class VipGiveDescClickListener implements View.OnClickListener {
    final VipCenterActivity activity;
    final ShopExtarBean giveBean;
    VipGiveDescClickListener(VipCenterActivity activity,ShopExtarBean bean)
    {
        this.activity = activity;
        this.giveBean = bean;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url",
                giveBean.getGive_desc_url());
        activity.startActivity(intent);
    }
}
