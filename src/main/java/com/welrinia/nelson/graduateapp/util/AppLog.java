package com.welrinia.nelson.graduateapp.util;

import android.util.Log;

/***
 * this class is used for logging in different levels(verbose, debug, info, error)
 */

public class AppLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void errorChunked(String TAG, String error) {
        // Logs the message in chunks of at most (2001 - tag length) characters.
        int maxLength = 2001 - TAG.length();

        while (error.length() > maxLength) {
            android.util.Log.e(TAG, error.substring(0, maxLength));
            error = error.substring(maxLength);
        }
        android.util.Log.e(TAG, error);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
