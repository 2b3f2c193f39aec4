/*
 * Binds daily_tab2_refresh and daily_tab2_list from the host activity in onActivityCreated.
 * DailyTwoDataCallback and DailyTwoItemClickListener reach the page state through this fragment's
 * package-visible fields. loadData requests the current page without resetting it, load-more
 * advances pageNumber only while loadedCount is below totalCount, and refresh returns to page 1.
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

/**
 * Paged monthly list. It uses the same state rules as the daily tab, but requests data through
 * fetchFavoriteDailyMonths.
 */
public class TabDaily2Fragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    DailyMonthAdapter adapter;
    List<DailyMonthBean> dailyList = new ArrayList<>();
    /**
     * Starts at 0, so load-more is refused until something raises it above loadedCount.
     */
    int totalCount = 0;
    int loadedCount = 0;
    int pageNumber = 1;
    BGARefreshLayout refreshLayout;
    private ListView listView;
    private cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder;

    public static TabDaily2Fragment newInstance() {
        return new TabDaily2Fragment();
    }

    /**
     * Shared by every load path. With no network it only shows a toast and sends nothing.
     */
    private void requestData() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return;
        }
        ApiRequests.fetchFavoriteDailyMonths(pageNumber,
                new ProgressObserver(new DailyTwoDataCallback(this), getContext(), true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_tab2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initListView() {
        // The lookup goes through the activity, so getActivity() must be non-null, and the first
        // view with this id there is used.
        listView = (ListView) getActivity().findViewById(R.id.daily_tab2_list);
        adapter = new DailyMonthAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DailyTwoItemClickListener(this));
    }

    private void initRefreshLayout() {
        refreshLayout = (BGARefreshLayout) getActivity().findViewById(R.id.daily_tab2_refresh);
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
        // Binding happens before super.onActivityCreated so the list and refresh layout already
        // exist if the superclass triggers loadData.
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

    /**
     * Returns the list and counters to first-page state. This class does not call it itself.
     */
    protected void resetState() {
        dailyList.clear();
        pageNumber = 1;
        totalCount = 0;
        loadedCount = 0;
    }

    /**
     * A false return tells the layout that no load started. With totalCount 30 and loadedCount 10,
     * pageNumber goes from 1 to 2 and page 2 is requested. With loadedCount 30, a no-more-content
     * toast appears instead.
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
            // Each early return ends the refreshing state that the layout entered before calling
            // this.
            this.refreshLayout.endRefreshing();
            return;
        }
        if (ClickUtils.isFastClick()) {
            this.refreshLayout.endRefreshing();
            return;
        }
        // Only paging resets here; dailyList and totalCount are left untouched.
        pageNumber = 1;
        loadedCount = 0;
        requestData();
    }

}
