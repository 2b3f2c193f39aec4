/*
 * Shows a long toast of a string resource on the given activity. As a Runnable it can be posted to
 * the UI thread from elsewhere.
 */
package com.welrinia.nelson.graduateapp;

import android.widget.Toast;

class ShowToastResRunnable implements Runnable {
    final BaseActivity activity;
    final int messageResId;

    ShowToastResRunnable(BaseActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        Toast.makeText(activity, messageResId, Toast.LENGTH_LONG).show();
    }
}
