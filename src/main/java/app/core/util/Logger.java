/*
 * Forwards messages to android.util.Log at debug or info level.
 */
package app.core.util;

import android.util.Log;

/**
 * Log output of the app.* library.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
