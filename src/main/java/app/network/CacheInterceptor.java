package app.network;

import app.core.util.NetworkUtils;

import d.E;
import d.L;
import d.Q;
import d.h;

import java.io.IOException;

public class CacheInterceptor implements E {
    public CacheInterceptor(NetClient netClient) {
    }

    @Override
    public Q a(E.a_2 chain) throws IOException {
        // 无网络时强制读取缓存
        L request = chain.request();
        // Offline, the request is rebuilt with h.b cache control before proceeding.
        if (!NetworkUtils.isConnected()) {
            request = request.f()
                    .cacheControl(h.b)
                    .build();
        }
        Q response = chain.a(request);
        if (NetworkUtils.isConnected()) {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, or 28 days.
            int maxStale = 60 * 60 * 24 * 28; // 缓存过期时间为4周
            response.s().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader(NetClient.cacheName)
                    .build();
        } else {
            int maxAge = 0;
            response.s().header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader(NetClient.cacheName)
                    .build();
        }
        return response;
    }


}
