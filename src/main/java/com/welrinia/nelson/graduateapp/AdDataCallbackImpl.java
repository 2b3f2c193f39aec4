/*
 * Handles the start-ad banner response. Only the first parsed banner is used: its link, title and
 * type go onto the activity for the click handler, and they are saved with the image url to the
 * config preferences. A null or empty parsed list and a failed request both load an empty url with
 * the default start image as the error image, cropped to fill.
 */
package com.welrinia.nelson.graduateapp;

import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.bean.BannerBean;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

class AdDataCallbackImpl implements ResultCallback {
    final StartAdActivity activity;

    AdDataCallbackImpl(StartAdActivity startAdActivity) {
        activity = startAdActivity;
    }

    @Override
    public void onSuccess(String response, int code) {
        // Only index 0 is read; any further banners in the response are ignored.
        List bannerBeanArrayList = JsonUtils.fromJsonList(response, BannerBean.class);
        boolean bo = bannerBeanArrayList == null || bannerBeanArrayList.size() == 0;
        BannerBean banner;
        if (bo) {
            banner = null;
        } else {
            banner = (BannerBean) bannerBeanArrayList.get(0);
        }
        if (banner == null) {
            if (activity.context != null) {
                activity.adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ImageLoader.getInstance().loadImageWithError(activity.context, "", activity.adImage, R.mipmap.default_start_ad_image);
            return;
        }
        activity.openLink = banner.getLink();
        activity.openTitle = banner.getTitle();
        activity.openType = banner.getType();
        String imgUrl = banner.getImg_url();
        // The banner's image url, link, title and type are written to the config preferences under
        // fixed keys, where later code can read them by name.
        PreferenceHelper pre = new PreferenceHelper(activity.context, "config");
        pre.put("openImageUrl", imgUrl);
        pre.put("openLink", activity.openLink);
        pre.put("openTitle", activity.openTitle);
        pre.put("openType", activity.openType);
        // the new image url is only saved; the activity's current one is shown
        ImageLoader.getInstance().loadImageWithError(activity.context, activity.openImageUrl, activity.adImage, R.mipmap.ic_default2);
    }

    @Override
    public void onFailure(String responseString) {
        // This is the same fallback as an empty banner list, and the activity's open fields keep
        // whatever values they already had.
        if (activity.context != null) {
            activity.adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().loadImageWithError(activity.context, "", activity.adImage, R.mipmap.default_start_ad_image);
    }
}
