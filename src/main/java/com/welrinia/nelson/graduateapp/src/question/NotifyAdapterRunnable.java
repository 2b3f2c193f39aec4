/*
 * Refreshes the comments adapter after an avatar load, and does nothing while the adapter is still
 * null.
 */
package com.welrinia.nelson.graduateapp.src.question;

class NotifyAdapterRunnable implements Runnable {
    final AvatarLoadTask task;
    NotifyAdapterRunnable(AvatarLoadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        if(this.task.activity.adapter != null) {
            this.task.activity.adapter.notifyDataSetChanged();
        }
    }
}
