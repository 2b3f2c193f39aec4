/*
 * Scroll listener for the reply-detail list; both callbacks are empty, so attaching it leaves
 * scrolling unchanged.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.widget.AbsListView;

/**
 * 滚动事件
 *
 */
class ReplyScrollListener implements AbsListView.OnScrollListener {
    final CommentReplyDetailActivity activity;
    ReplyScrollListener(CommentReplyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
