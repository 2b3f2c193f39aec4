package com.welrinia.nelson.graduateapp.src;

import androidx.annotation.NonNull;

import com.dorvavan.ui.widget.RefreshLayoutListView;

/**
 * Asks for the page after activity.page; the load advances page once it lands.
 */
class FeedBackLoadMoreListener2 implements RefreshLayoutListView.RefreshCallback {
    final FeedBackListActivity activity;

    FeedBackLoadMoreListener2(FeedBackListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh(@NonNull RefreshLayoutListView refreshView) {
        this.activity.loadPage(this.activity.page + 1);
    }
}
