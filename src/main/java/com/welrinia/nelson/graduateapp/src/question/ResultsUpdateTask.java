/*
 * UI-thread step that applies a fetched reply page to the activity. Page 1 replaces the comment
 * detail and the reply list and shows them; later pages append to the held list, recheck whether
 * more remain and redraw. Whenever replies are shown, avatar preloading starts right after.
 */
package com.welrinia.nelson.graduateapp.src.question;

import app.comment.api.CommentReplies;

class ResultsUpdateTask implements Runnable {
    final PageLoadTask owner;
    final CommentReplies result;

    ResultsUpdateTask(PageLoadTask pageloadtask, CommentReplies commentreplies) {
        owner = pageloadtask;
        result = commentreplies;
    }

    @Override
    public void run() {
        // The spinner is ended before any branch, so it stops even when a later page comes back
        // empty.
        owner.activity.refreshLayout.finishLoadMore();
        if (1 == owner.page) {
            owner.activity.comment = result.getDetail();
            owner.activity.replyList = result.getReplies();
            // Load-more turns off when there are no replies or the held replies reach the
            // comment's child count.
            if (owner.activity.replyList == null
                    || owner.activity.replyList.size() >= owner.activity.comment.getChildCount()) {
                owner.activity.refreshLayout.setEnableLoadMore(false);
            }
            owner.activity.showCommentDetail(owner.activity.comment);
            // Replies are drawn only when the list exists and the comment reports at least one
            // child.
            if (owner.activity.replyList != null && owner.activity.comment.getChildCount() > 0) {
                owner.activity.showReplies(owner.activity.replyList);
                owner.activity.preloadAvatars(owner.activity.replyList);
            }
        } else if (result.getReplies().size() > 0) {
            // Relies on page 1 having set a non-null replyList and comment.
            owner.activity.replyList.addAll(result.getReplies());
            // For example, with a child count of 25, holding 20 and adding 5 reaches 25 and turns
            // load-more off.
            if (owner.activity.replyList.size() >= owner.activity.comment.getChildCount()) {
                owner.activity.refreshLayout.setEnableLoadMore(false);
            }
            owner.activity.showReplies(owner.activity.replyList);
            owner.activity.preloadAvatars(owner.activity.replyList);
        }
    }
}
