/*
 * Runs on the UI thread after a comment is posted. It shows a toast, returns RESULT_OK with the
 * activity's own intent carrying its type, re-enables the submit button and closes the screen.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;

class CommentSubmitSuccessRunnable implements Runnable {
    final RequestRunnable task;

    CommentSubmitSuccessRunnable(RequestRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showLongToast("提交评论成功");
        // The result is set before closing, so it is in place when the screen ends.
        task.activity.setResult(Activity.RESULT_OK, task.activity.getIntent().putExtra("type", task.activity.type));
        task.activity.submitButton.setEnabled(true);
        task.activity.closeActivity();
    }
}
