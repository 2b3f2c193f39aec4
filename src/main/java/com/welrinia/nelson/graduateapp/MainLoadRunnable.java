/*
 * Creates a fresh ApiService and calls syncCustomer on it each time it runs.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.api.ApiService;

class MainLoadRunnable implements Runnable {
    final MainActivity activity;

    MainLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiService api = new ApiService();
        api.syncCustomer();
    }
}
