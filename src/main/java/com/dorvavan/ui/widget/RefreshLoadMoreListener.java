package com.dorvavan.ui.widget;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.e_2;

public class RefreshLoadMoreListener implements e_2 {
    public final RefreshLayoutListView listView;

    public RefreshLoadMoreListener(RefreshLayoutListView listView) {
        this.listView = listView;
    }

    /**
     * Forwards to the callback given to RefreshLayoutListView.init, which must not be null.
     */
    @Override
    public void a(@NonNull f_2 refreshLayout) {
        RefreshLayoutListView.getCallback(listView).onRefresh(listView);
    }


}
