/*
 * Shared helpers for the API client: they read fields from the JSON envelope (the code, data, msg
 * and count keys named in ApiPaths) and turn a response into a success or failure result. Success
 * means the response is OK, the code is 0 and a data key is present. Each helper parses the
 * response body again on its own.
 */
package com.welrinia.nelson.graduateapp.api;

import android.util.ArrayMap;

import com.welrinia.nelson.graduateapp.config.ApiPaths;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.SignUtils;

import app.network.TextResponse;
import app.core.util.JsonUtil;

import org.json.JSONObject;

public class BaseApi {
    protected ArrayMap<String, String> buildParams(String questionId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "" + UserDataManager.getInstance().getUid());
        params.put("question_id", questionId);

        String sign = SignUtils.signArrayMap(params, true);
        params.put("token", sign);

        return params;
    }

    /**
     * Returns the envelope's count value, or 0 when the body does not parse to an object or the
     * key is absent.
     */
    protected int extractInt(TextResponse response) {
        JSONObject json = JsonUtil.parseObject(response.getBody());
        if (json != null) {
            return JsonUtil.getInt(json, ApiPaths.keyCount, 0);
        }

        return 0;
    }

    protected String extractString(TextResponse response) {
        JSONObject json = JsonUtil.parseObject(response.getBody());
        if (json != null) {
            return JsonUtil.getString(json, ApiPaths.keyData, "");
        }

        return "";
    }

    /**
     * Returns the data object, or null when the body does not parse or data is missing.
     */
    protected JSONObject extractJson(TextResponse response) {
        JSONObject json = JsonUtil.parseObject(response.getBody());
        if (json != null) {
            JSONObject data = JsonUtil.getJson(json, ApiPaths.keyData, (JSONObject) null);
            return data;
        }

        return null;
    }

    protected String extractMessage(TextResponse response) {
        JSONObject json = JsonUtil.parseObject(response.getBody());
        return JsonUtil.getString(json, ApiPaths.keyMsg, "");
    }

    /**
     * A response with code 0 but no data key counts as failure, and a missing code defaults to -1.
     */
    protected boolean isSuccess(TextResponse response) {
        if (response.isOk()) {
            JSONObject json = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(json, ApiPaths.keyCode, -1);
            if (code == 0 && JsonUtil.hasKey(json, ApiPaths.keyData)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Failures always use code -1. The server message is included only when the HTTP response was
     * OK but the envelope check failed.
     */
    protected ApiResult buildResult(TextResponse response) {
        if (response.isOk()) {
            if (isSuccess(response)) {
                return new ApiResult(0);
            } else {
                return new ApiResult(-1, extractMessage(response));
            }
        } else {
            return new ApiResult(-1);
        }
    }

    /**
     * Joins the entries in map order as "?k1=v1&k2=v2" with no URL encoding; a null or empty map
     * gives "", so the path is used as is.
     */
    protected String buildQueryString(ArrayMap<String, String> params) {
        if (params == null || params.size() <= 0) {
            return "";
        }

        String string = "?";
        for (int i = 0; i < params.size(); i++) {
            string += params.keyAt(i) + "=" + params.valueAt(i);
            if (i < (params.size() - 1)) {
                string += "&";
            }
        }

        return string;
    }
}
