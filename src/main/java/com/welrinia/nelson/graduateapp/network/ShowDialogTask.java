/*
 * A runnable that ProgressObserver.onStart posts with a delay to show that observer's dialog.
 */
package com.welrinia.nelson.graduateapp.network;

class ShowDialogTask implements Runnable {
    final ProgressObserver observer;
    ShowDialogTask(ProgressObserver observer) { this.observer = observer; }
    public void run() { observer.showDialog(); }
}
