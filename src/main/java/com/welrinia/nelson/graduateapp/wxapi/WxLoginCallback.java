/*
 * Parses the reply from ApiRequests.fetchAccessToken for WXEntryActivity and passes access_token,
 * openid and unionid to fetchUserInfo. Any parse error goes to onFailure. onFailure only dismisses
 * the progress dialog and does not finish the activity.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WxLoginCallback implements ResultCallback {
    final WXEntryActivity activity;


    WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString, int which) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);

            // getString throws JSONException for a missing key. The catch logs it and reports a failure.
            String wxToken = jsonObject.getString("access_token");
            String openId = jsonObject.getString("openid");
            // unionid is required as well, so a reply without it goes to onFailure even when the
            // token and openid are present.
            String unionId = jsonObject.getString("unionid");

            activity.fetchUserInfo(wxToken, openId, unionId);

        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onFailure(String error_msg) {
        // The dialog may be null if showLoginProgress never ran, so it is checked before
        // dismissing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
