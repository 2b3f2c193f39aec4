/*
 * Parses the invite page's JSON response into the activity's share title, share text and carousel
 * list, then shows the banner. title_fir and title_sec fill both the share fields and the visible
 * title and rule labels. Each pic_list entry becomes a CarouselBean holding an id and an image
 * URL.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InviteDataCallback implements ResultCallback {
    final InviteActivity activity;

    InviteDataCallback(InviteActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result, int type) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            activity.shareTitle = jsonObject.getString("title_fir");
            activity.shareContent = jsonObject.getString("title_sec");
            activity.titleText.setText(activity.shareTitle);
            activity.ruleText.setText(activity.shareContent);
            // The list is cleared before it is refilled, so a repeated response does not duplicate
            // slides.
            activity.carousels.clear();
            JSONArray list = jsonObject.getJSONArray("pic_list");
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject listOne = list.getJSONObject(i);
                    if (listOne == null) {
                        continue;
                    }
                    CarouselBean car = new CarouselBean();
                    car.setId(listOne.getInt("id"));
                    car.setImg_url(listOne.getString("img_url"));
                    activity.carousels.add(car);
                }
            }
            activity.showBanner();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
