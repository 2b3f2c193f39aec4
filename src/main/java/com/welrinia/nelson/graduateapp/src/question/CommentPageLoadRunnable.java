/*
 * Applies a fetched comment page on the UI thread. Page 1 replaces the thread list and the total;
 * later pages are appended. After each change the list is shown and its avatars are preloaded.
 */
package com.welrinia.nelson.graduateapp.src.question;

import app.comment.api.CommentReplyRequest;

class CommentPageLoadRunnable implements Runnable {
    final CommentPageFetchRunnable outer;
    final CommentReplyRequest result;

    CommentPageLoadRunnable(CommentPageFetchRunnable outer, CommentReplyRequest result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.activity.refreshLayout.finishLoadMore();
        // With 15 comments per page, page 2 of a total of 30 gives 30, which is not below 30, so
        // load-more turns off after this page.
        if (outer.activity.page * 15 >= result.getTotal()) {
            outer.activity.refreshLayout.setEnableLoadMore(false);
        }
        int page = outer.page;
        if (1 == page) {
            outer.activity.totalCount = result.getTotal();
            outer.activity.threads = result.getList();
            // A first page whose list is null or whose total is 0 is stored but not shown.
            if (outer.activity.threads != null && outer.activity.totalCount > 0) {
                outer.activity.showComments(outer.activity.threads);
                outer.activity.preloadAvatars(outer.activity.threads);
            }
        } else if (result.getList().size() > 0) {
            outer.activity.threads.addAll(result.getList());
            outer.activity.showComments(outer.activity.threads);
            outer.activity.preloadAvatars(outer.activity.threads);
        }
    }
}
