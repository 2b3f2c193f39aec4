/*
 * Handles a tap on a carousel banner slide: it looks up the CarouselBean at the tapped position in
 * the activity's carouselList and, depending on its type, opens the link in BannerWebActivity or
 * hands it to any app that can view the URL.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.youth.banner.listener.OnBannerListener;

class CarouselBannerClickListener implements OnBannerListener {
    final VipCenterActivity activity;

    CarouselBannerClickListener(VipCenterActivity activity){
        this.activity = activity;
    }
    @Override
    public void OnBannerClick(int position) {
        CarouselBean bean = this.activity.carouselList.get(position);
        if (bean == null) {
            return;
        }
        String url = bean.getLink();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int type = bean.getType();
        // Only resultOne and resultTwo act, so a slide of any other type is ignored even when it
        // has a link.
        if (type == AppConstants.resultOne) {
            Intent intent = new Intent(this.activity, BannerWebActivity.class);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("link", url);
            this.activity.startActivity(intent);
        } else if (type == AppConstants.resultTwo) {
            Intent action = new Intent();
            action.setAction("android.intent.action.VIEW");
            action.setData(Uri.parse(url));
            // When no app can handle the URL the exception is dropped and the tap has no effect.
            try {
                this.activity.startActivity(action);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
