/*
 * Background job that fetches one page of replies for the activity's commentId. It hands the
 * outcome to the UI thread as ResultsUpdateTask on success or as ErrorToastTask on failure.
 */
package com.welrinia.nelson.graduateapp.src.question;

import app.comment.api.CommentReplies;

class PageLoadTask implements Runnable {
    final CommentReplyDetailActivity activity;
    final int page;

    PageLoadTask(CommentReplyDetailActivity commentreplydetailactivity, int i) {
        activity = commentreplydetailactivity;
        page = i;
    }

    @Override
    public void run() {
        CommentReplies commentreplies = activity.buildReplyRequest(activity.commentId, page);
        if (commentreplies.isSuccess()) {
            // The page counter moves forward only after a successful fetch, so the next load-more
            // asks for a failed page again.
            activity.page = page;
            activity.runOnUiThread(new ResultsUpdateTask(this, commentreplies));
            return;
        } else {
            activity.runOnUiThread(new ErrorToastTask(this));
            return;
        }
    }
}
