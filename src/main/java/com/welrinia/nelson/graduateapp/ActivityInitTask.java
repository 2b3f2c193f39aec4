/*
 * Runnable that, when run, asks the given MainActivity to fetch its search hot words.
 */
package com.welrinia.nelson.graduateapp;

class ActivityInitTask implements Runnable {
    final MainActivity activity;

    ActivityInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchSearchHotwords();
    }
}
