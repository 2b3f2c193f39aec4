package com.welrinia.nelson.graduateapp;

import android.content.Context;

import com.welrinia.nelson.graduateapp.api.ApiService;

/**
 * Preload thread started by SplashActivity right after MainActivity: syncs the customer-service
 * config, as the main screen's own loader does.
 */
class MainPreloadRunnable implements Runnable {
    final Context context;

    MainPreloadRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ApiService api = new ApiService();
        api.syncCustomer();
    }
}
