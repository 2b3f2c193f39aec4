package com.welrinia.nelson.graduateapp.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.TypedValue;

import com.welrinia.nelson.graduateapp.MyApplication;

/***
 * this class converts dp/sp to pixels and answers questions about the app, the device and
 * installed packages; it also formats texts from the server and starts the upgrade download
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return toPx(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return toPx(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return toPx(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    // uses the application context
    public static int dp2px(float dpValue) {
        return toPx(MyApplication.getAppContext(), TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    // uses the application context
    public static int dpToPx(float dpValue) {
        return toPx(MyApplication.getAppContext(), TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    public static int spToPx(Context context, float spValue) {
        return toPx(context, TypedValue.COMPLEX_UNIT_SP, spValue);
    }

    private static int toPx(Context context, int unit, float value) {
        float px = TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    /**
     * @return versionName of this app, "" if it can't be read
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return versionCode of this app, 0 if it can't be read
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // large and xlarge screens count as tablets
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The one caller (MineFragmentClickListener) passes a package name and takes the result as
     * "that app is installed", so this is the same check as isAppInstalled.
     */
    public static boolean hasPermission(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * Server texts may hold HTML or plain text; line breaks of plain text are kept.
     */
    public static CharSequence format(String text) {
        return Html.fromHtml(text == null ? "" : text.replace("\n", "<br>"));
    }

    /**
     * @return format(text) as a plain String, for dialogs that take one
     */
    public static String formatText(String text) {
        return format(text).toString().trim();
    }

    /**
     * Downloads the upgrade package through the system DownloadManager into the public
     * Download folder as fileName + ".apk".
     */
    public static void downloadFile(Context context, String fileName, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
