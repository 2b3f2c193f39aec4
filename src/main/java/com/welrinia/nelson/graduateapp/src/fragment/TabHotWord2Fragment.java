/*
 * Shows hot-word categories of hotWordTabTwoType as a paged list in fragment_daily_tab2. The list
 * and refresh layout are bound through the activity to daily_tab2_list and daily_tab2_refresh,
 * with the loading-more view turned on. Page requests go to TabHotWord2LoadCallback and category
 * word requests go to HotWordOpenCallback, both given this fragment, and
 * HotWordTwoItemClickListener reads the same package-visible state. loadData clears everything and
 * asks for page 1, while refresh and resetState use AppConstants.audioSourceUk as the first page.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.component.HotWordCateAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TabHotWord2Fragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    HotWordCateAdapter adapter;
    List<HotWordCateBean> wordList = new ArrayList<>();
    int totalCount = 0;
    int loadedCount = 0;
    /**
     * Starts at AppConstants.audioSourceUk, as resetState and refresh do; loadData sets the
     * literal 1 instead.
     */
    int pageNumber = AppConstants.audioSourceUk;
    BGARefreshLayout refreshLayout;
    private ListView listView;
    private cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder;
    private boolean skipNextStart = false;
    /**
     * Index of the chosen category, or -1 when none. loadData and resetState both restore -1.
     */
    int selectedIndex = -1;

    public static TabHotWord2Fragment newInstance() {
        TabHotWord2Fragment twoFragment = new TabHotWord2Fragment();
        return twoFragment;
    }

    private void requestData() {
        // A detached fragment has no context for the toast or ProgressObserver, so nothing is
        // sent.
        if (getContext() == null) {
            return;
        }
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return;
        }
        ApiRequests.getHotWordCateList(AppConstants.hotWordTabTwoType,
                pageNumber,
                new ProgressObserver(new TabHotWord2LoadCallback(this), getContext(), true));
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
        listView = (ListView) getActivity().findViewById(R.id.daily_tab2_list);
        adapter = new HotWordCateAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotWordTwoItemClickListener(this));
    }

    private void initRefreshLayout() {
        refreshLayout = (BGARefreshLayout) getActivity().findViewById(R.id.daily_tab2_refresh);
        refreshLayout.setDelegate(this);
        refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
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
        initViews();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending skip is consumed and onStart returns without further work.
        if (skipNextStart) {
            skipNextStart = false;
            return;
        }
        if (MyApplication.getInstance().getTabIndex() == 2 && MyApplication.getInstance().getNetState() != 1) {
        }
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void loadData() {
        // A lazy load empties wordList and clears selectedIndex before requesting, so the list is
        // rebuilt from the first page.
        wordList.clear();
        pageNumber = 1;
        totalCount = 0;
        loadedCount = 0;
        selectedIndex = -1;
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return false;
        }
        if (ClickUtils.isFastClick()) {
            return false;
        }
        // Checks run in order: network, fast-click debounce, then the total. With loadedCount 25
        // of totalCount 50, pageNumber advances by one and the next page is requested; with 50 of
        // 50, the no-more-content toast shows. Returning false tells the layout that no load
        // began.
        if (loadedCount >= totalCount) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_more_content);
            return false;
        }
        pageNumber++;
        ToastUtils.showToast(getContext(), R.string.msg_loading_wait);
        requestData();
        return true;
    }

    /**
     * Clears the list and counters and returns pageNumber to AppConstants.audioSourceUk. It leaves
     * skipNextStart unchanged.
     */
    protected void resetState() {
        wordList.clear();
        pageNumber = AppConstants.audioSourceUk;
        totalCount = 0;
        loadedCount = 0;
        selectedIndex = -1;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            // The layout is already in its refreshing state, so each early exit must end it.
            this.refreshLayout.endRefreshing();
            return;
        }
        if (ClickUtils.isFastClick()) {
            this.refreshLayout.endRefreshing();
            return;
        }
        // Paging restarts while wordList, totalCount and selectedIndex stay as they are.
        pageNumber = AppConstants.audioSourceUk;
        loadedCount = 0;
        requestData();
    }

    /**
     * Requests the words of category cateId for this tab type. HotWordOpenCallback receives
     * cateDesc, and the paging fields are untouched.
     */
    final void loadWordsByCate(int cateId, final String cateDesc) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return;
        }
        ApiRequests.getHotWordsByCate(AppConstants.hotWordTabTwoType, cateId,
                new ProgressObserver(new HotWordOpenCallback(this, cateDesc), getContext(), true));
    }

}
