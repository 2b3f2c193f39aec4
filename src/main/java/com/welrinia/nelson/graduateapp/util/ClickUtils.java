package com.welrinia.nelson.graduateapp.util;

import android.os.SystemClock;
import android.util.SparseArray;

/***
 * this class drops fast repeated clicks: each key keeps the time of its last accepted click,
 * and a call within the window after it is reported as a fast click
 */
public final class ClickUtils {
    // window used when the caller passes none
    private static final long DEFAULT_WINDOW = 500L;
    // key of the forms that take no key; they all share it
    private static final int GLOBAL_KEY = Integer.MIN_VALUE;
    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return isFastClick(GLOBAL_KEY, DEFAULT_WINDOW);
    }

    public static boolean isFastClick(int key) {
        return isFastClick(key, DEFAULT_WINDOW);
    }

    /**
     * @param key    callers passing the same key share one window
     * @param window 窗口时长，毫秒
     * @return true for a repeat within the window (dropped, the window is not restarted),
     * false for the first click and for clicks after the window
     */
    public static synchronized boolean isFastClick(int key, long window) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(key);
        // A clock that went back (elapsed < 0) counts as a new click.
        if (last != null && now - last >= 0 && now - last < window) {
            return true;
        }
        lastClickTimes.put(key, now);
        return false;
    }

    public static boolean isFastClickAt(int key) {
        return isFastClick(key, DEFAULT_WINDOW);
    }

    public static boolean isFastClickOnView(int key) {
        return isFastClick(key, DEFAULT_WINDOW);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(GLOBAL_KEY, DEFAULT_WINDOW);
    }

    public static boolean isFastDoubleClick(int key) {
        return isFastClick(key, DEFAULT_WINDOW);
    }

    public static boolean isFastDoubleClick(int key, int window) {
        return isFastClick(key, window);
    }

    public static boolean isRepeatClick(int key) {
        return isFastClick(key, DEFAULT_WINDOW);
    }

    public static boolean isRepeatedClick(int key) {
        return isFastClick(key, DEFAULT_WINDOW);
    }
}
