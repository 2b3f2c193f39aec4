/*
 * Shows a paged list of daily-month entries with pull-to-refresh and load-more. onActivityCreated
 * binds the refresh layout and list from the activity before calling the superclass. loadData and
 * both gesture handlers send the current pageNumber through fetchDailyMonths to
 * DailyOneDataCallback. The callback and DailyOneItemClickListener get this fragment and share its
 * package-visible adapter, list, counters and refresh layout.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.DailyMonthBean;
import com.welrinia.nelson.graduateapp.component.DailyMonthAdapter;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TabDaily1Fragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    DailyMonthAdapter adapter;
    List<DailyMonthBean> dailyList = new ArrayList<>();
    /**
     * Total item count; load-more stops once loadedCount reaches it. While both are 0, load-more
     * is refused.
     */
    int totalCount = 0;
    int loadedCount = 0;
    /**
     * The 1-based page for the next request. Load-more increments it and refresh sets it back to
     * 1.
     */
    int pageNumber = 1;
    BGARefreshLayout refreshLayout;
    private ListView listView;
    private cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder;

    public static TabDaily1Fragment newInstance() {
        return new TabDaily1Fragment();
    }

    private void requestData() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return;
        }
        ApiRequests.fetchDailyMonths(pageNumber,
                new ProgressObserver(new DailyOneDataCallback(this), getContext(), true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_tab1;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initListView() {
        // Looked up through the activity rather than rootView. It therefore returns the first view
        // with this id in the whole activity and needs getActivity() to be non-null.
        listView = (ListView) getActivity().findViewById(R.id.listView);
        adapter = new DailyMonthAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DailyOneItemClickListener(this));
    }

    private void initRefreshLayout() {
        refreshLayout = (BGARefreshLayout) getActivity().findViewById(R.id.rl_daily);
        refreshLayout.setDelegate(this);
        refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载更多数据...");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.color_333333);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_333333);
    }

    private void initViews() {
        initRefreshLayout();
        initListView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are bound before super.onActivityCreated so that they already exist if the
        // superclass starts a load there.
        initViews();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void loadData() {
        requestData();
    }

    protected void resetState() {
        dailyList.clear();
        pageNumber = 1;
        totalCount = 0;
        loadedCount = 0;
    }

    /**
     * Returning false keeps BGARefreshLayout out of its loading-more state. Checks run in order:
     * network, fast-click debounce, then the total. With loadedCount 20 of totalCount 20 the load
     * is refused, while 10 of 20 moves pageNumber from 1 to 2 and requests that page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return false;
        }
        if (ClickUtils.isFastClick()) {
            return false;
        }
        if (loadedCount >= totalCount) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_more_content);
            return false;
        }
        ToastUtils.showToast(getContext(), R.string.msg_loading_wait);
        pageNumber++;
        requestData();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            // The layout is already refreshing when this is called, so each early return must end
            // that state.
            this.refreshLayout.endRefreshing();
            return;
        }
        if (ClickUtils.isFastClick()) {
            this.refreshLayout.endRefreshing();
            return;
        }
        // Refresh restarts paging but leaves dailyList and totalCount as they are.
        pageNumber = 1;
        loadedCount = 0;
        requestData();
    }

}
