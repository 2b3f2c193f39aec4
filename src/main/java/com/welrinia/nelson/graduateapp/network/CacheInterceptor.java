/*
 * An application interceptor that forces cached answers while the device is offline. It also
 * rewrites the Cache-Control header of every response according to connectivity, which it checks
 * again after the call returns.
 */
package com.welrinia.nelson.graduateapp.network;

import com.welrinia.nelson.graduateapp.util.SignUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Http缓存
 */
class CacheInterceptor implements Interceptor {
    final RetrofitClient client;
    final static int maxAge = 0;    // max-age 秒数
    /**
     * 60 * 60 * 24 * 28 = 2,419,200 seconds.
     */
    final static int maxStale = 60 * 60 * 24 * 28; // max-stale 秒数（28天）

    CacheInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // With FORCE_CACHE and no usable entry, OkHttp returns a 504 response. Retrofit raises
        // that as an HttpException, and ProgressObserver shows its network-state message for it.
        if (!SignUtils.isNetworkAvailable()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response originalResponse = chain.proceed(request);
        // Connectivity is read a second time here, so this branch can differ from the one above if
        // the state changed during the call.
        if (!SignUtils.isNetworkAvailable()) {
            originalResponse = originalResponse.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("com.welrinia.nelson.graduateapp").build();
        } else {
            originalResponse = originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("com.welrinia.nelson.graduateapp").build();
        }
        return originalResponse;
    }
}
