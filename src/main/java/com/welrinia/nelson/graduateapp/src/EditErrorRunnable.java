/*
 * Shows the server's error message from a failed note submission and re-enables the submit button
 * so the user can retry; NoteSubmitTask posts this to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src;

import app.result.Result;

class EditErrorRunnable implements Runnable {
    final NoteSubmitTask task;
    final Result result;

    EditErrorRunnable(final NoteSubmitTask task, final Result result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        task.activity.showLongToast(result.getMessage());
        task.activity.submitButton.setEnabled(true);
    }
}
