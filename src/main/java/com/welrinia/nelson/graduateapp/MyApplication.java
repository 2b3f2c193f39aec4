/*
 * Keeps process-wide state: a static instance and app context, flags and counters shared across
 * screens, a storage folder path and a list of live activities. onCreate fills in the instance,
 * context, storage path and list. initSdks is called separately and depends on appContext and
 * storageDir already being set. registerActivity and unregisterActivity maintain the list, and
 * finishAllActivities calls finish on each non-null entry.
 */
package com.welrinia.nelson.graduateapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;

import app.core.AppEnv;

public class MyApplication extends Application {

    /**
     * Set in onCreate and read by initSdks when it initialises AppEnv.
     */
    public static String storageDir;
    private boolean adShown = false;
    private boolean initialized = false;
    /**
     * netState, launchMode, adCount and tabIndex are plain holders with no checks; tabIndex is
     * written by both main activities on each tab change.
     */
    private int netState = 0;
    private int launchMode = 0;
    private int adCount = 0;
    private int tabIndex;
    private static MyApplication instance;
    /**
     * Holds strong references to registered activities. It becomes null when the last one is
     * unregistered and is recreated on the next registration.
     */
    private static ArrayList<Activity> activityStack;
    private static Context appContext;
    private boolean ready = true;
    private boolean fromBackground = false;

    public static MyApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void initActivityStack() {
        activityStack = new ArrayList();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getNetState() {
        return netState;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public int getAdCount() {
        return adCount;
    }

    /**
     * Order counts: AppEnv reads appContext and storageDir from onCreate, so this must run after
     * it. Each call also registers one more AppLifecycleCallbacks.
     */
    public void initSdks() {
        /*Crash初始化*/
        CrashHandler.getInstance().init(appContext);
        AppEnv.init(appContext, storageDir, AppConstants.signSecret, "", "", "");
        MultiDex.install(this);
        CrashHandler2.getInstance().init(this);
        MobSDK.init(this);
        // A granted policy result is submitted right after the SDK is initialised and before the
        // analytics setup below.
        MobSDK.submitPolicyGrantResult(true, null);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    public boolean isAdShown() {
        return adShown;
    }

    public boolean isReady() {
        return ready;
    }

    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = MyApplication.this;
        ready = true;
        // From Android 10, the folder is under the app's own external downloads dir, or its
        // internal files dir when that is unavailable; earlier
        // versions use the shared external storage root. Both end in /MTI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            storageDir = (file != null ? file : getAppContext().getFilesDir()).getAbsolutePath() + "/MTI";
        } else {
            storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MTI";
        }
        initActivityStack();
    }

    public void registerActivity(Activity activity) {
        if (activityStack == null) {
            initActivityStack();
        }

        // The contains check keeps an activity from being listed twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }

        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }

        // An empty list is replaced by null, and registerActivity recreates it on its next call.
        if (activityStack.size() == 0) {
            activityStack = null;
        }
    }

    public void setLaunchMode(int i) {
        launchMode = i;
    }

    public void setAdCount(int i) {
        adCount = i;
    }

    public void setTabIndex(int i) {
        tabIndex = i;
    }

    public void setAdShown(boolean b) {
        adShown = b;
    }

    public void setNetState(int i) {
        netState = i;
    }

    public void setReady(boolean b) {
        ready = b;
    }

    public boolean isFromBackground() {
        return fromBackground;
    }

    public void setFromBackground(boolean b) {
        fromBackground = b;
    }
}
