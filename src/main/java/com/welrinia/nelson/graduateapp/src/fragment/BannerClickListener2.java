/*
 * Handles taps on the study screen's carousel. It takes the bean at the tapped position from the
 * StudyFragment's carouselList. By the bean's type, it either opens the link in BannerWebActivity
 * with title and link extras or sends it out as an ACTION_VIEW intent.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.BannerWebActivity;

class BannerClickListener2 implements com.youth.banner.listener.OnBannerListener {
    final StudyFragment studyFragment;

    BannerClickListener2(StudyFragment studyFragment) {
        this.studyFragment = studyFragment;
    }

    @Override
    public void OnBannerClick(int i) {
        // Position i indexes carouselList directly. A null bean, an empty link or a type that is
        // neither resultOne nor resultTwo ends the tap with no action.
        CarouselBean bean = studyFragment.carouselList.get(i);
        if (bean == null) {
            return;
        }
        String link = bean.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        int type = bean.getType();
        if (type == AppConstants.resultOne) {
            Intent intent = new Intent(studyFragment.getContext(), BannerWebActivity.class);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("link", link);
            studyFragment.startActivity(intent);
        } else if (type == AppConstants.resultTwo) {
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(link);
            action.setData(content_url);
            try {
                // When no installed activity handles the URI, the exception is swallowed and the
                // tap simply does nothing.
                studyFragment.startActivity(action);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
