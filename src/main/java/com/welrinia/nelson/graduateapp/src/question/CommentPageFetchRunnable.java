package com.welrinia.nelson.graduateapp.src.question;

import app.comment.api.CommentReplyRequest;

/**
 * Fetches one comment page and posts the result to the UI thread.
 */
class CommentPageFetchRunnable implements Runnable {
    final CommentDetailActivity activity;
    final int position;

    CommentPageFetchRunnable(CommentDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        CommentReplyRequest result = activity.buildCommentRequest(activity.questionId, position);
        if (result.isSuccess()) {
            // page advances only on success, so a failed load-more retries the same page next
            // time.
            activity.page = position;
            activity.runOnUiThread(new CommentPageLoadRunnable(this, result));
            return;
        }
        activity.runOnUiThread(new CommentToastRunnable(this));
    }
}
