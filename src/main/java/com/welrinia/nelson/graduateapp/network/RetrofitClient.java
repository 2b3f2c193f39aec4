/*
 * A lazily built singleton that wires OkHttp into Retrofit and exposes the resulting ApiService.
 * The OkHttp setup is a 50 MB disk cache, CacheInterceptor, RequestInterceptor, 30-second timeouts
 * and IPv4-first DNS. subscribe runs a request on the io scheduler and delivers it on the main
 * thread. The class also holds the loading flag that ProgressObserver uses to show one dialog at a
 * time.
 */
package com.welrinia.nelson.graduateapp.network;

import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.MyApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    /**
     * The constructor reads this when the singleton is first built. Later changes do not reach the
     * Retrofit instance that already exists.
     */
    public static String baseUrl = ApiConfig.apiUrl;
    public String tag = "RetrofitFactory";
    
    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    public ApiService getApiService() {
        return apiService;
    }
    
    private Retrofit retrofit;
    private ApiService apiService;
    
    public Boolean isLoading() {
        return loading;
    }
    
    /**
     * The shared flag that ProgressObserver instances test and set so that only one request at a
     * time shows a dialog.
     */
    private boolean loading = false;
    /**
     * retry(0) resubscribes zero times, so a failed request goes straight to onError.
     */
    private int retryCount = 0;
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    
    private RetrofitClient() {
        
        File cacheFile = new File(MyApplication.getAppContext().getExternalCacheDir(), "com.welrinia.nelson.graduateapp");
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的目录和大小
        CacheInterceptor cacheInterceptor = new CacheInterceptor(this); //缓存拦截器
        okHttpBuilder.cache(cache);
        // Added before RequestInterceptor, so the cache interceptor runs outermost. It sees the
        // request first and the response last.
        okHttpBuilder.addInterceptor(cacheInterceptor);
        okHttpBuilder.addInterceptor(new RequestInterceptor(this));
        okHttpBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        okHttpBuilder.dns(new SafeDns());
        okHttpBuilder.retryOnConnectionFailure(true);
        
        Retrofit.Builder builder = new Retrofit.Builder();
        // 设置OkHttpClient
        builder.client(okHttpBuilder.build());
        // 增加返回值转换支持
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        //增加返回值为RxJava2支持
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //设置基路径，也即是域名地址
        builder.baseUrl(baseUrl);
        
        retrofit = builder.build();
        apiService = retrofit.create(ApiService.class);
    }
    
    public void setLoading(Boolean loading) {
        this.loading = loading;
    }
    
    // 静态内部类的方式实现单例,线程安全，保证在全局只有一个实例化对象
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, when the JVM initialises this holder class.
         */
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }
    
    /**
     * 封装线程管理和订阅的过程
     */
    public <T> void subscribe(Observable<T> e, io.reactivex.observers.DisposableObserver<T> s) {
        // Network work runs on the io scheduler, and results reach the observer on the main
        // thread, where it touches its dialog and shows toasts.
        e.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(s);

    }
    
    // 解析结果中IPv4地址优先
    class SafeDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // An empty hostname skips reordering and goes to the system resolver.
            if (TextUtils.isEmpty(hostname)) {
                return Dns.SYSTEM.lookup(hostname);
            }
            try {
                List<InetAddress> inetAddresses = new ArrayList<>();
                InetAddress[] array = InetAddress.getAllByName(hostname);
                for (InetAddress inetAddress : array) {
                    if (inetAddress instanceof Inet4Address) {
                        // Each IPv4 address is inserted at the front, so IPv4 entries come first
                        // in reverse resolution order and the rest follow in order. For example,
                        // [v6a, v4a, v4b] becomes [v4b, v4a, v6a].
                        inetAddresses.add(0, inetAddress);
                    } else {
                        inetAddresses.add(inetAddress);
                    }
                }
                return inetAddresses;
            } catch (NullPointerException e) {
                return Dns.SYSTEM.lookup(hostname);
            }
        }
    }
}
