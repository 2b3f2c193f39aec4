package com.welrinia.nelson.graduateapp.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * Passes each request on unchanged: the parameters and the signature are added by SignUtils
 * before the request is built, and nothing in the app names a header to add.
 */
class RequestInterceptor implements Interceptor {
    final RetrofitClient client;

    RequestInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
