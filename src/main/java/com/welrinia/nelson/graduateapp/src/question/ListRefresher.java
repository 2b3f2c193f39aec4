/*
 * Runnable that makes the image-loading task's activity adapter redraw; Android requires adapter
 * notifications to run on the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

class ListRefresher implements Runnable {
    final ImageLoadTask task;


    ListRefresher(ImageLoadTask task) {
        super();
        this.task = task;
    }


    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
    }
}
