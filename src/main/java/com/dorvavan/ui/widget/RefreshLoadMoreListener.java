/*
 * Forwards the refresh layout's load-more event to the callback stored in the
 * RefreshLayoutListView, passing that view rather than the refresh layout.
 */
package com.dorvavan.ui.widget;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class RefreshLoadMoreListener implements OnLoadMoreListener {
    public final RefreshLayoutListView listView;

    public RefreshLoadMoreListener(RefreshLayoutListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The callback is read when the event fires, so it is the one from the most recent init.
        RefreshLayoutListView.getCallback(listView).onRefresh(listView);
    }


}
