/*
 * Fetches one comment page for the activity's questionId. It then posts either the page loader or
 * the error toast runnable to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

import app.comment.api.CommentReplyRequest;

class CommentPageFetchRunnable implements Runnable {
    final CommentDetailActivity activity;
    final int page;

    CommentPageFetchRunnable(CommentDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        CommentReplyRequest result = activity.buildCommentRequest(activity.questionId, page);
        if (result.isSuccess()) {
            // The page number is set only on success, and before posting, so the loader reads the
            // new value. A failed fetch leaves the page unchanged, and the next pull asks for that
            // same page again.
            activity.page = page;
            activity.runOnUiThread(new CommentPageLoadRunnable(this, result));
            return;
        }
        activity.runOnUiThread(new CommentToastRunnable(this));
    }
}
