/*
 * Shows a long toast with the given text on the activity. As a Runnable it can be posted to the UI
 * thread from elsewhere.
 */
package com.welrinia.nelson.graduateapp;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    ShowToastRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
