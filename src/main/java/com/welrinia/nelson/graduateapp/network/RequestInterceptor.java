package com.welrinia.nelson.graduateapp.network;

import com.welrinia.nelson.graduateapp.util.AppLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Logs each request and the status of its response. The parameters and the signature are added by
 * SignUtils before the request is built, so nothing is added here.
 */
class RequestInterceptor implements Interceptor {
    final RetrofitClient client;

    RequestInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AppLog.debug("RequestInterceptor", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        AppLog.debug("RequestInterceptor", response.code() + " " + request.url());
        return response;
    }
}
