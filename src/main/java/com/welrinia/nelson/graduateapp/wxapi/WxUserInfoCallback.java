/*
 * Receives the OkHttp reply to the userinfo request started by WXEntryActivity.fetchUserInfo. A
 * successful body is stored in the private "userInfo" preferences together with openid and
 * unionid. The dialog is then dismissed and the activity finished. Network errors and non-2xx
 * responses only dismiss the dialog and leave the activity open.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class WxUserInfoCallback implements Callback {
    final WXEntryActivity activity;
    final String openId;
    final String unionId;

    WxUserInfoCallback(WXEntryActivity activity, String openId, String unionId) {
        this.activity = activity;
        this.openId = openId;
        this.unionId = unionId;
    }

    @Override
    public void onFailure(Call httpCall, IOException e) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        if (!httpResponse.isSuccessful()) {
            httpResponse.close();
            // isSuccessful covers only 2xx codes. A 500 reply becomes an IOException "HTTP 500"
            // passed to onFailure, which ignores the exception itself.
            onFailure(httpCall, new IOException("HTTP " + httpResponse.code()));
            return;
        }
        ResponseBody body = httpResponse.body();
        // string() reads the whole body into memory and closes it.
        String responseInfo = body.string();

        SharedPreferences sharedPreferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("responseInfo", responseInfo);
        editor.putString("openid", openId);
        editor.putString("unionid", unionId);
        // commit writes synchronously on the OkHttp thread; its boolean result is not checked.
        editor.commit();

        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // The activity is finished only on this success path.
        activity.finish();
    }
}
