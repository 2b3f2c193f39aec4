/*
 * Owns one OkHttpClient set up with a 50 MiB disk cache, two interceptors, 30-second timeouts and
 * a resolver that puts IPv4 addresses first. Its blocking GET and form-POST helpers return a
 * TextResponse. The constructor reads AppEnv.context, so that must be set before the first
 * getInstance call. It also overwrites the static cacheName that CacheInterceptor reads, so the
 * header CacheInterceptor strips depends on an instance having been built.
 */
package app.network;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.core.AppEnv;
import app.core.util.Logger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.Dns;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetClient {
    public static NetClient instance;
    public OkHttpClient client;
    /**
     * Replaced by the package name when the constructor runs; it names the cache directory and the
     * response header CacheInterceptor removes.
     */
    public static String cacheName = "com.example.app";

    public NetClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        String packageName = AppEnv.context.getPackageName();
        if (packageName != null && !"".equals(packageName)) {
            cacheName = packageName;
        }

        // The cache sits in a subdirectory named cacheName under the external cache directory.
        File sdcache = new File(AppEnv.context.getExternalCacheDir(), cacheName);
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        int cacheSize = 50 * 1024 * 1024;
        Cache cache = new Cache(sdcache, cacheSize);
        CacheInterceptor mCacheInterceptor = new CacheInterceptor(this);
        builder.cache(cache);
        // Application interceptors run in the order added: CacheInterceptor sees the request first
        // and the response last, wrapped around RequestInterceptor.
        builder.addInterceptor(mCacheInterceptor);
        builder.addInterceptor(new RequestInterceptor(this));
        builder.connectTimeout(30L, TimeUnit.SECONDS);


        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.dns(new Ipv4FirstDns());
        // Lets OkHttp retry a request silently after a connection-level failure.
        builder.retryOnConnectionFailure(true);
        client = builder.build();
    }

    /**
     * Creates the shared client on the first call; all later calls reuse the same OkHttpClient,
     * cache and connection pool.
     */
    public static synchronized NetClient getInstance() {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }

        return instance;
    }

    /**
     * 使用 HTTP 客户端直接获取数据
     *
     * @param url url
     * @return 请求到的数据
     */
    public TextResponse fetchText(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        int status = -1;
        TextResponse result = new TextResponse(status);
        try {
            long startTime = System.currentTimeMillis();
            // execute blocks the calling thread until the response, possibly from cache, arrives.
            Response call2 = client.newCall(request).execute();
            // The whole body is read into memory before the status is checked; a non-200 body is
            // logged but not kept in the result.
            String body = call2.body().string();
            status = call2.code();
            result = new TextResponse(status);
            if (result.isOk()) {
                result.setBody(body);
            }
            Logger.debug("MITI_LOG_NET", url);
            Logger.debug("MITI_LOG_NET", body);
            Logger.debug("MITI_LOG_NET", "TIME:" + (System.currentTimeMillis() - startTime));

        } catch (IOException e) {
            // On IOException the initial -1 result is returned without a body.
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 表单请求
     *
     * @param url    地址
     * @param params 参数
     * @return 请求到的数据
     */
    public TextResponse postForm(String url, ArrayMap<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // A null map sends an empty form body.
        if (params != null) {
            int size = params.size();
            for (int i = 0; i < size; i++) {
                formBuilder.add(params.keyAt(i), params.valueAt(i));
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        int status = -1;
        TextResponse result = new TextResponse(status);
        try {
            long startTime = System.currentTimeMillis();
            Response call2 = client.newCall(request).execute();
            String body = call2.body().string();
            status = call2.code();
            result = new TextResponse(status);
            if (result.isOk()) {
                result.setBody(body);
            }
            Logger.debug("MITI_LOG_NET", url);
            Logger.debug("MITI_LOG_NET", body);
            Logger.debug("MITI_LOG_NET", "TIME:" + (System.currentTimeMillis() - startTime));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Orders lookup results IPv4 first: each IPv4 address is inserted at the front, so [v4a, v6,
     * v4b] becomes [v4b, v4a, v6], reversing the IPv4 order while IPv6 keeps its own.
     */
    class Ipv4FirstDns implements Dns {

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {

            if ( TextUtils.isEmpty(hostname)) {

                // An empty or null name is left to the system resolver.
                return Dns.SYSTEM.lookup(hostname);
            } else {

                // A NullPointerException from the lookup falls back to Dns.SYSTEM;
                // UnknownHostException passes on to OkHttp.
                try {
                    List<InetAddress> result = new ArrayList<>();

                    for (InetAddress address : InetAddress.getAllByName(hostname)) {

                        if (address instanceof Inet4Address) {

                            result.add(0, address);
                        } else {

                            result.add(address);
                        }
                    }

                    return result;
                } catch (NullPointerException e) {
                    //兼容处理
                    return Dns.SYSTEM.lookup(hostname);
                }
            }
        }
    }
}
