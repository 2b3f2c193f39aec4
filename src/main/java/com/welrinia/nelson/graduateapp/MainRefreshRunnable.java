/*
 * Wraps MainActivity.fetchCoupons as a Runnable so that it can be posted or scheduled.
 */
package com.welrinia.nelson.graduateapp;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchCoupons();
    }
}
