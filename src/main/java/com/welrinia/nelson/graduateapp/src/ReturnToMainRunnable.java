/*
 * Sends the user to MainActivity and finishes the activity held by the given SaveSchoolRunnable,
 * reaching it through that runnable's activity field.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.MainActivity;

class ReturnToMainRunnable implements Runnable {
    final SaveSchoolRunnable activity;

    ReturnToMainRunnable(SaveSchoolRunnable runnable){this.activity = runnable;}
    @Override
    public void run() {
            activity.activity.startActivity(new Intent(activity.activity, MainActivity.class));
            activity.activity.finish();
        }
}
