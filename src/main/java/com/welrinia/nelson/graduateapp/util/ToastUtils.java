/*
 * Shows every message as a LENGTH_SHORT toast. Each named variant forwards to one of the two show
 * overloads: one for text, one for a string resource id.
 */
package com.welrinia.nelson.graduateapp.util;

import android.content.Context;
import android.widget.Toast;

/***
 * this class shows short toasts on the calling thread (which needs a looper, see CrashToastRunnable)
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        // The message is not checked here, so null or empty text is passed straight to makeText.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int messageResId) {
        // An id that names no string resource makes makeText throw Resources.NotFoundException.
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The helpers below only delegate, so changing the two show methods changes all of them.
     */
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int messageResId) {
        show(context, messageResId);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showMessageById(Context context, int messageResId) {
        show(context, messageResId);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showToastById(Context context, int messageResId) {
        show(context, messageResId);
    }

    public static void showToastText(Context context, String message) {
        show(context, message);
    }
}
