/*
 * Load-more callback for the reply list. While the activity holds fewer replies than the comment's
 * child count, it requests the next page; otherwise it ends the spinner and switches load-more
 * off.
 */
package com.welrinia.nelson.graduateapp.src.question;

import androidx.annotation.NonNull;

import com.dorvavan.ui.widget.RefreshLayoutListView;

class LoadMoreListener implements RefreshLayoutListView.RefreshCallback {
    final CommentReplyDetailActivity activity;

    LoadMoreListener(CommentReplyDetailActivity commentreplydetailactivity) {
        activity = commentreplydetailactivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayoutListView refreshlayoutlistview) {
        // With no comment loaded yet, load-more is stopped instead of fetching. For example,
        // holding 20 of 25 replies asks for page + 1.
        if (activity.comment != null && activity.replyList.size() < activity.comment.getChildCount()) {
            activity.loadReplies(activity.page + 1);
            return;
        } else {
            activity.refreshLayout.finishLoadMore();
            activity.refreshLayout.setEnableLoadMore(false);
            return;
        }
    }
}
