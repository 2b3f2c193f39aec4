/*
 * Shows hot-word categories of tab type hotWordTabOneType as a paged list, and loads the words of
 * a tapped category. It reuses fragment_daily_tab1 with the listView and rl_daily ids, bound
 * through the host activity in onActivityCreated. loadData clears the list, counters and
 * selectedIndex before requesting page 1 through HotWordOneDataCallback, while load-more and
 * refresh change only the paging fields. loadWordsByCate sends a separate request, answered by
 * HotWordCallback, that carries the category description.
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

public class TabHotWord1Fragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    HotWordCateAdapter adapter;
    List<HotWordCateBean> wordList = new ArrayList<>();
    int totalCount = 0;
    int loadedCount = 0;
    int pageNumber = 1;
    BGARefreshLayout refreshLayout;
    private ListView listView;
    private cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder;
    /**
     * Set by resetState so that the following onStart returns right after clearing it.
     */
    private boolean skipNextStart = false;
    /**
     * Position of the selected category, or -1 for none. Every full reset returns it to -1.
     */
    int selectedIndex = -1;

    public static TabHotWord1Fragment newInstance() {
        TabHotWord1Fragment twoFragment = new TabHotWord1Fragment();
        return twoFragment;
    }

    private void requestData() {
        // Returns early when the fragment is detached, since both the toast and ProgressObserver
        // need a context.
        if (getContext() == null) {
            return;
        }
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return;
        }
        ApiRequests.getHotWordCateList(AppConstants.hotWordTabOneType,
                pageNumber,
                new ProgressObserver(new HotWordOneDataCallback(this), getContext(), true));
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
        // Found through the activity, so the first view with this id anywhere in the activity is
        // bound.
        listView = (ListView) getActivity().findViewById(R.id.listView);
        adapter = new HotWordCateAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotWordOneItemClickListener(this));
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

    /**
     * Public entry that binds the refresh layout and list. Each call builds a new adapter and
     * replaces the one on the list.
     */
    public void notifyChildrenVisible() {
        initRefreshLayout();
        initListView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        notifyChildrenVisible();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending skip from resetState is consumed here, and this onStart does nothing else.
        if (skipNextStart) {
            skipNextStart = false;
            return;
        }
        if (MyApplication.getInstance().getTabIndex() == 2 && MyApplication.getInstance().getNetState() != 0) {
        }
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void loadData() {
        // Unlike refresh, a lazy load also empties wordList and clears selectedIndex, so it always
        // starts over from page 1.
        wordList.clear();
        pageNumber = 1;
        totalCount = 0;
        loadedCount = 0;
        selectedIndex = -1;
        requestData();
    }

    /**
     * Checks run in order: network, fast-click debounce, then the total. With loadedCount 15 of
     * totalCount 40, pageNumber moves from 1 to 2 and that page is requested; with 40 of 40, only
     * the no-more-content toast shows. False means no load was started.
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

    protected void resetState() {
        wordList.clear();
        pageNumber = 1;
        totalCount = 0;
        loadedCount = 0;
        selectedIndex = -1;
        skipNextStart = true;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            // The layout is already refreshing, so every early exit ends that state.
            this.refreshLayout.endRefreshing();
            return;
        }
        if (ClickUtils.isFastClick()) {
            this.refreshLayout.endRefreshing();
            return;
        }
        // wordList, totalCount and selectedIndex are kept; only paging restarts.
        pageNumber = 1;
        loadedCount = 0;
        requestData();
    }

    /**
     * Requests the words of category cateId for this tab type. cateDesc is handed to
     * HotWordCallback along with the response observer, and paging state is not touched.
     */
    final void loadWordsByCate(int cateId, final String cateDesc) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
            return;
        }
        ApiRequests.getHotWordsByCate(AppConstants.hotWordTabOneType, cateId,
                new ProgressObserver(new HotWordCallback(this, cateDesc), getContext(), true));
    }

}
