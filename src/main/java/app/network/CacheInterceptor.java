/*
 * Rewrites every request and response in the OkHttp chain by connectivity. Offline requests are
 * forced to the cache. Each response gets a new Cache-Control header and loses the header named
 * NetClient.cacheName. Connectivity is checked before and after proceeding, so the two checks can
 * disagree.
 */
package app.network;

import app.core.util.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {
    public CacheInterceptor(NetClient netClient) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 无网络时强制读取缓存
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (NetworkUtils.isConnected()) {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, so copies up to 28 days stale are allowed.
            int maxStale = 60 * 60 * 24 * 28; // 缓存过期时间为4周
            response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader(NetClient.cacheName)
                    .build();
        } else {
            int maxAge = 0;
            response = response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader(NetClient.cacheName)
                    .build();
        }
        return response;
    }


}
