/*
 * Wraps Main2Activity.fetchCoupons as a Runnable so that it can be posted or scheduled.
 */
package com.welrinia.nelson.graduateapp;

class Main2RefreshRunnable implements Runnable {
    final Main2Activity activity;

    Main2RefreshRunnable(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchCoupons();
    }
}
