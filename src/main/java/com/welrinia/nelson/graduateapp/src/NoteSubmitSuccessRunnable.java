/*
 * Runs on the UI thread after a note is saved. It shows a toast and returns RESULT_OK with a fresh
 * intent holding the type, the submitted note text and the anonymous flag. It then re-enables the
 * submit button and closes the screen.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;

class NoteSubmitSuccessRunnable implements Runnable {
    final NoteSubmitTask task;

    NoteSubmitSuccessRunnable(final NoteSubmitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.showLongToast("提交笔记成功");
        final Intent it = new Intent();
        // is_sync carries the activity's anonymous flag as 1 or 0, the int the answer screen reads.
        it.putExtra("type", task.activity.type).putExtra("content", task.content).putExtra("is_sync", task.activity.anonymous ? 1 : 0);
        // A new intent is built here rather than reusing the activity's own, so only these three
        // extras reach the caller.
        task.activity.setResult(Activity.RESULT_OK, it);
        task.activity.submitButton.setEnabled(true);
        task.activity.closeActivity();
    }
}
