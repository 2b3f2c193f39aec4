/*
 * Tracks whether any activity is visible through start and stop callbacks. Only onActivityStarted
 * and onActivityStopped act; the other callbacks are empty.
 */
package com.welrinia.nelson.graduateapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities; when the count rises from 0 again after the first start, the app
 * comes back from the background, and MyApplication.fromBackground is set.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final MyApplication application;
    /**
     * Number of activities currently started; 0 means none is visible.
     */
    private int startedCount = 0;
    /**
     * Stays false until the first start, so the app's launch is not reported as a return from the
     * background.
     */
    private boolean started = false;

    public AppLifecycleCallbacks(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // For example: start A gives count 1, stopping A gives 0, and starting A again sees 0 with
        // started true, so the flag is set. Nothing here clears it.
        if (startedCount == 0 && started) {
            application.setFromBackground(true);
        }
        started = true;
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero if a stop arrives without a matching
        // start.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
