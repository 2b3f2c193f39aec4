package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;

/**
 * Ends the load-more and shows the fetch-error message on the UI thread.
 */
class CommentToastRunnable implements Runnable {
    final CommentPageFetchRunnable outer;

    CommentToastRunnable(CommentPageFetchRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.refreshLayout.finishLoadMore();
        outer.activity.showMessageById(R.string.comment_fetch_error);
    }
}
