/*
 * Sets the feedback list's load-more state after a page arrives, then redraws the list through
 * updateView.
 */
package com.welrinia.nelson.graduateapp.src;

class LoadMoreStateRunnable implements Runnable {
    final FeedbackLoadRunnable outer;

    LoadMoreStateRunnable(FeedbackLoadRunnable runnable) {
        outer = runnable;
    }

    @Override
    public void run() {
        outer.activity.refreshList.finishLoadMore();
        // Load-more stays on only while fewer items are held than the server total: 6 of 10 keeps
        // it on, while 10 of 10 or a total of 0 turns it off.
        if (outer.activity.totalCount > 0) {
            if (outer.activity.feedBacks.size() >= outer.activity.totalCount) {
                outer.activity.refreshList.setEnableLoadMore(false);
            } else {
                outer.activity.refreshList.setEnableLoadMore(true);
            }
        } else {
            outer.activity.refreshList.setEnableLoadMore(false);
        }
        outer.activity.updateView();
    }
}
