/*
 * Reads a JSON array of objects that each carry a "cdn" field and passes the address it picks to
 * the activity's updateUserInfo with type AppConstants.stateError; an empty array passes an empty
 * string, and a malformed response is only logged.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCdnCallback implements ResultCallback {
    final UserInfoActivity activity;

    UserInfoCdnCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code) {
        JSONArray array;
        String name;
        int i;
        String cdnUrl = "";
        try {
            array = new JSONArray(response);
            JSONObject obj;
            // The last entry's address is the one used
            for (i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);
                name = obj.getString("cdn");
                cdnUrl = name;
            }
            // stateError is also the type UserInfoUpdateCallback uses to store the avatar URL.
            this.activity.updateUserInfo(AppConstants.stateError, cdnUrl, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
