package app.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppEnv;

/**
 * Network state as seen from AppEnv.context.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * False without a context or an active, connected network.
     */
    public static boolean isConnected() {
        Context context = AppEnv.context;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
