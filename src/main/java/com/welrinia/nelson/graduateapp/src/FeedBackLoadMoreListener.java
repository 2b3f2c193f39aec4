package com.welrinia.nelson.graduateapp.src;

import androidx.annotation.NonNull;

import com.dorvavan.ui.widget.RefreshLayoutListView;

class FeedBackLoadMoreListener implements RefreshLayoutListView.RefreshCallback {
    final FeedBackFunctionListActivity activity;

    FeedBackLoadMoreListener(FeedBackFunctionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayoutListView refreshView) {
        // Asks for the page after the activity's current one; the load advances page once it lands.
        activity.loadPage(activity.page + 1);
    }
}
