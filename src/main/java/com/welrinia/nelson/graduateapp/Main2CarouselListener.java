/*
 * Handles the carousel list response for Main2Activity. The JSON is parsed into CarouselBean
 * items, and the fields of the last non-null item are kept. Those fields are saved to the config
 * preferences under the open* keys that StartAdActivity reads, and that image is preloaded.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.List;

class Main2CarouselListener implements ResultCallback {
    final Main2Activity activity;

    Main2CarouselListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonResult, int totalRows) {
        // A null or empty list returns early and leaves the values saved earlier untouched.
        List<CarouselBean> carousels = JsonUtils.fromJsonList(jsonResult, CarouselBean.class);
        if (carousels == null) {
            return;
        }
        int total = carousels.size();
        if (total == 0) {
            return;
        }
        String imgUrl = "";
        String linkUrl = "";
        String title = "";
        int lstType = 0;
        // Each non-null entry overwrites the previous one, so only the last survives. With items
        // A, null, B the saved values come from B. If every entry is null, the empty strings and
        // type 0 are stored.
        for (int i = 0; i < total; ++i) {
            CarouselBean carousel = carousels.get(i);
            if (carousel != null) {
                imgUrl = carousel.getImg_url();
                linkUrl = carousel.getLink();
                title = carousel.getTitle();
                lstType = carousel.getType();
            }
        }

        PreferenceHelper preferenceHelper = new PreferenceHelper(activity, "config");
        preferenceHelper.put("openImageUrl", imgUrl);
        preferenceHelper.put("openLink", linkUrl);
        preferenceHelper.put("openTitle", title);
        preferenceHelper.put("openType", lstType);

        // Fetches the image ahead of the start-ad screen, which later loads the same URL from
        // these preferences.
        ImageLoader.getInstance().loadImage(activity, imgUrl);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
