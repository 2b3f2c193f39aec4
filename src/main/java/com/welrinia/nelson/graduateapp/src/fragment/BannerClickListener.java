/*
 * Handles taps on the carousel by looking up the tapped entry in the fragment's carousels list and
 * sending its link one of two ways by type. One type opens the link in the app's own web activity
 * along with the title. The other hands the URI to any installed app that can view it. Entries
 * that are null or have an empty link do nothing.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.BannerWebActivity;

/**
 * Banner 轮播图点击监听器
 */
class BannerClickListener implements com.youth.banner.listener.OnBannerListener {
    final PastExamFragment pastExamFragment;

    BannerClickListener(PastExamFragment pastExamFragment) { this.pastExamFragment = pastExamFragment; }

    @Override
    public void OnBannerClick(int position) {
        // The banner position is used directly as an index into carousels, so the banner's item
        // order must match that list.
        CarouselBean carousel = pastExamFragment.carousels.get(position);
        if (carousel == null) return;

        String link = carousel.getLink();
        if (TextUtils.isEmpty(link)) return;

        int type = carousel.getType();
        if (type == AppConstants.resultOne) {
            Intent intent = new Intent(pastExamFragment.getContext(), BannerWebActivity.class);
            intent.putExtra("title", carousel.getTitle());
            intent.putExtra("link", link);
            pastExamFragment.startActivity(intent);
        } else if (type == AppConstants.resultTwo) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(link);
            intent.setData(uri);
            // If no installed app can handle the URI, the tap is dropped instead of crashing.
            try {
                pastExamFragment.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
