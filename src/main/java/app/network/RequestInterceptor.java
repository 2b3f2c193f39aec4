package app.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * Request stage of NetClient's interceptor chain. The app adds no headers of its own here; the
 * request goes on unchanged.
 */
public class RequestInterceptor implements Interceptor {
    public RequestInterceptor(NetClient netClient) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
