/*
 * Timeout runnable posted by ProgressObserver.onStart. It closes the observer's dialog and cancels
 * that observer's pending show and dismiss tasks.
 */
package com.welrinia.nelson.graduateapp.network;

class DismissDialogTask implements Runnable {
    final ProgressObserver observer;
    DismissDialogTask(ProgressObserver observer) { this.observer = observer; }
    public void run() {
        observer.dismissDialog();
        // Once the dialog is null, a show task that still fires returns early.
        observer.progressDialog = null;
        // 清除两个Handler中所有待执行的任务
        observer.showHandler.removeCallbacksAndMessages(null);
        observer.dismissHandler.removeCallbacksAndMessages(null);
    }

}
