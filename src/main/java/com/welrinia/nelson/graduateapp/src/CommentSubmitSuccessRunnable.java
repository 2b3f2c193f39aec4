package com.welrinia.nelson.graduateapp.src;

/**
 * UI-thread step after a comment is saved.
 */
class CommentSubmitSuccessRunnable implements Runnable {
    final RequestRunnable task;

    CommentSubmitSuccessRunnable(RequestRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showLongToast("提交评论成功");
        // Returns the launching intent with type added as RESULT_OK (-1).
        task.activity.setResult(-1, task.activity.getIntent().putExtra("type", task.activity.type));
        task.activity.submitButton.setEnabled(true);
        task.activity.closeActivity();
    }
}
