/*
 * Forwards each load-more request from the PagingListView to DailyDateListActivity.loadDates; it
 * keeps no state of its own.
 */
package com.welrinia.nelson.graduateapp.src;

import com.paging.listview.PagingListView;

/**
 * 加载更多数据
 */
class DailyDateLoadMoreListener implements PagingListView.Pagingable {

    final DailyDateListActivity activity;

    DailyDateLoadMoreListener(DailyDateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        activity.loadDates();
    }
}
