/*
 * UI-thread Runnable that finishes the SplashActivity held by the DelayedFinishTask that posted
 * it.
 */
package com.welrinia.nelson.graduateapp;

class FinishActivityTask implements Runnable {
    final DelayedFinishTask task;

    FinishActivityTask(DelayedFinishTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.finish();
    }
}
