/*
 * Network result callback that parses a JSON list of carousel entries and keeps the fields of the
 * last non-null entry. It stores those fields under the "open..." keys in the "config"
 * preferences, then starts loading that entry's image through the shared ImageLoader instance.
 * Failures are ignored, and nothing is stored or loaded unless the parsed list is non-null and
 * non-empty.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.List;

class CarouselCallback implements ResultCallback {
    final MainActivity activity;

    CarouselCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message, int responseCode) {
        // A null or empty list returns early, leaving the stored preferences and the image
        // untouched.
        List<CarouselBean> banner = JsonUtils.fromJsonList(message, CarouselBean.class);
        if (banner == null) {
            return;
        }

        int number = banner.size();
        if (number == 0) {
            return;
        }

        // The last non-null entry wins
        String imagePath = "";
        String imageLink = "";
        String imageTitle = "";
        int imageType = 0;
        for (int i = 0; i < number; i++) {
            CarouselBean bean = banner.get(i);
            if (bean == null) {
                continue;
            }

            imagePath = bean.getImg_url();

            imageLink = bean.getLink();

            imageTitle = bean.getTitle();

            imageType = bean.getType();
        }

        // If every entry was null, the empty-string defaults and type 0 are stored, and loadImage
        // receives an empty path.
        PreferenceHelper helper = new PreferenceHelper(activity, "config");
        helper.put("openImageUrl", imagePath);
        helper.put("openLink", imageLink);
        helper.put("openTitle", imageTitle);
        helper.put("openType", imageType);

        ImageLoader.getInstance().loadImage(activity, imagePath);
    }

    @Override
    public void onFailure(String msg) {

    }
}
