// Stand-in for Umeng analytics: takes page and event reports and sends them nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    /**
     * Only saves pending reports in the real SDK; the stand-in has none and kills nothing.
     */
    public static void onKillProcess(Context context) {
    }
}
