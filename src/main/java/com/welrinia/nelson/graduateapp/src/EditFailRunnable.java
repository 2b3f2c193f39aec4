/*
 * Handles a failed note submission that carried no message: it shows the network timeout tip and
 * re-enables the submit button.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;

class EditFailRunnable implements Runnable {
    EditFailRunnable(final NoteSubmitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.showLongToastRes(R.string.network_timeout_tip);
        task.activity.submitButton.setEnabled(true);
    }

    final NoteSubmitTask task;
}
