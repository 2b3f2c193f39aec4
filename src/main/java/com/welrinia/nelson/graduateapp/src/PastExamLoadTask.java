/*
 * Rebuilds the past exam year list from the activity's yearList, then recalculates the percentage,
 * the progress text and the top banner.
 */
package com.welrinia.nelson.graduateapp.src;

class PastExamLoadTask implements Runnable {

    final PastExamLoadTask2 task;


    PastExamLoadTask(PastExamLoadTask2 listener) {
        this.task = listener;
    }

    @Override
    public void run() {
        // It sets an adapter and updates views, so it has to run on the main thread.
        task.activity.adapter = task.activity.new YearListAdapter(task.activity.yearList, task.activity.context);
        task.activity.listView.setAdapter(task.activity.adapter);
        task.activity.calculatePercent();
        task.activity.refreshProgressText();
        task.activity.updateTopBanner();
    }
}
