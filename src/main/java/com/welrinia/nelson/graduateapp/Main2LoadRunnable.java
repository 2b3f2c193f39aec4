/*
 * Creates a fresh ApiService and calls syncCustomer on it each time it runs.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.api.ApiService;

class Main2LoadRunnable implements Runnable {
    final Main2Activity activity;

    Main2LoadRunnable(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiService api = new ApiService();
        api.syncCustomer();
    }
}
