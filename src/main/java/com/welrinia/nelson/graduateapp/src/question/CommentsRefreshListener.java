/*
 * Forwards the refresh layout's callback to requestNextPage, so each refresh asks the activity for
 * its next comment page.
 */
package com.welrinia.nelson.graduateapp.src.question;

import androidx.annotation.NonNull;

import com.dorvavan.ui.widget.RefreshLayoutListView;

/**
 * 刷新数据
 *
 */
class CommentsRefreshListener implements RefreshLayoutListView.RefreshCallback {
    final CommentsActivity activity;

    CommentsRefreshListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayoutListView refreshLayout) {
        activity.requestNextPage();
    }
}
