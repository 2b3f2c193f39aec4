/*
 * On each load-more pull in CommentDetailActivity, decides whether another page of 15 comments
 * remains, using the current page and the stored total.
 */
package com.welrinia.nelson.graduateapp.src.question;

import androidx.annotation.NonNull;

import com.dorvavan.ui.widget.RefreshLayoutListView;

class CommentLoadMoreListener implements RefreshLayoutListView.RefreshCallback {
    final CommentDetailActivity activity;

    CommentLoadMoreListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayoutListView refreshLayout) {
        // For example, page 2 with a total of 40 gives 30 < 40, so page
        // 3 loads.
        if (activity.page * 15 < activity.totalCount) {
            activity.loadComments(activity.page + 1);
        } else {
            // Once every comment is loaded, the spinner stops and load-more is turned off. For
            // example, page 3 with a total of 40 gives 45, which is not below 40.
            activity.refreshLayout.finishLoadMore();
            activity.refreshLayout.setEnableLoadMore(false);
        }
    }
}
