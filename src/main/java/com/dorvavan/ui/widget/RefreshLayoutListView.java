/*
 * Wraps a pull-up-to-load-more layout around a ListView, and builds it only when init is called.
 * init stores the callback, inflates the layout and configures the refresh layout. It also wires
 * the layout's load-more gesture through RefreshLoadMoreListener back to the callback's onRefresh.
 * The other methods act only after init has set the fields.
 */
package com.dorvavan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.welrinia.nelson.graduateapp.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 封装SmartRefreshLayout与ListView
 *
 */
public class RefreshLayoutListView extends LinearLayout {
    /**
     * Null until init runs; setEnableLoadMore and finishLoadMore check for this and do nothing
     * before then.
     */
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public RefreshCallback callback;
    public Context context;

    public RefreshLayoutListView(Context context) {
        super(context);
        this.context = context;
    }

    public RefreshLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static RefreshCallback getCallback(RefreshLayoutListView view) {
        return view.callback;
    }

    /**
     * Must run before setEnableLoadMore or finishLoadMore do anything. Calling it twice adds a
     * second inflated copy.
     */
    public void init(RefreshCallback callback) {
        this.callback = callback;
        // Inflated without a parent, so the root's own XML layout params are not applied;
        // full-size params are set just below instead.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_refresh_listview, null);
        addView(root);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams);

        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load more fires only on an explicit pull-up, not automatically at the bottom. It also
        // works when the list is too short to fill the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(this));

        listView = root.findViewById(R.id.listview);

        requestLayout();
    }

    /**
     * 设置是否启用上滑加载
     *
     */
    public void setEnableLoadMore(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * 结束上滑加载
     *
     */
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 获取列表
     *
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * Invoked from the load-more gesture; the footer stays in its loading state until
     * finishLoadMore is called.
     */
    public interface RefreshCallback {
        /**
         * 刷新加载
         */
        void onRefresh(@NonNull RefreshLayoutListView refreshLayoutListView);
    }
}
