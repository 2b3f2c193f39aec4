package com.welrinia.nelson.graduateapp.api;

import app.result.Result;

/**
 * Result of the api classes: code 0 is success. A refusal for want of VIP carries code -300, the
 * code the daily screens give the same refusal locally.
 */
public class ApiResult extends Result {
    public static final int CODE_VIP_REQUIRED = -300;

    public ApiResult(int code) {
        super(code);
    }

    public ApiResult(int code, String message) {
        super(code, message);
    }

    public int getCode() {
        return code;
    }

    public boolean isVipRequired() {
        return CODE_VIP_REQUIRED == code;
    }
}
