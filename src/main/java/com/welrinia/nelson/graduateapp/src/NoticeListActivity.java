/*
 * Paged list of the user's notices with pull-to-refresh and load-more. onCreate starts a refresh,
 * which resets to page 1 and requests notices; load-more advances pageIndex and requests the next
 * page, and NoticePageCallback receives each reply. When the user is not logged in, the page step
 * is undone and both refresh animations end. Row taps go to NoticeItemClickListener, and
 * markNoticeRead reports one notice as read.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.NoticeBean;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

public class NoticeListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    BGARefreshLayout refreshLayout;
    private ListView listView;
    NoticeAdapter noticeAdapter;
    private BGARefreshViewHolder refreshViewHolder;
    Context context;

    /**
     * pageIndex is the 1-based page last requested, and load-more is refused once loadedCount
     * reaches totalCount. These fields are package-private, so other classes in this package can
     * set them.
     */
    int totalCount = 0;
    int loadedCount = 0;
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        context = this;
        setToolbarTitle("通知列表");

        // 刷新控件在语句listview前初始化
        initRefresh();

        initListView();

        pageIndex = 1;
        // beginRefreshing makes the layout call onBGARefreshLayoutBeginRefreshing, which sends the
        // first request.
        startRefresh();
    }

    public void startRefresh() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, "网络不可用");
            return false;
        }
        if (ClickUtils.isFastClick()) {
            return false;
        }
        // This also holds when both counts are 0, so load-more is refused until a total above
        // loadedCount is set.
        if (loadedCount >= totalCount) {
            ToastUtils.show(context, R.string.no_more_content);
            return false;
        }
        // The page is advanced before sending, and requestNotices steps it back if the user is not
        // logged in. Example: at page 2, load-more asks for page 3, and a logged-out user is left
        // at page 2.
        pageIndex += 1;
        requestNotices();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, "网络不可用");
            // endRefreshing is needed because the layout is already showing its refreshing header.
            this.refreshLayout.endRefreshing();
            return;
        }
        pageIndex = 1;
        loadedCount = 0;
        requestNotices();
    }

    private void requestNotices() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        if (!UserDataManager.getInstance().isLoggedIn()) {
            // Pages above 1 are stepped back so a later load-more asks for the same page again;
            // page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            // Both ends are called because this path is reached from a refresh and from a
            // load-more alike.
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            return;
        }

        ApiRequests.loadNotices(pageIndex,
                new ProgressObserver(new NoticePageCallback(NoticeListActivity.this), context, true));
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.lv_notice_list);
        noticeAdapter = new NoticeAdapter(context);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    /**
     * When logged out, nothing is sent and nothing is shown; otherwise the notice id is sent and
     * NoticeReadCallback receives the whole notice.
     */
    void markNoticeRead(NoticeBean notice) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        if (!UserDataManager.getInstance().isLoggedIn()) {
            return;
        }
        ApiRequests.markNoticeRead(notice.getNotice_id(),
                new ProgressObserver(new NoticeReadCallback(NoticeListActivity.this, notice), context, true));
    }

    private void initRefresh() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_notice_list);
        refreshLayout.setDelegate(this);
        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉加载更多的样式
        refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true);
        // The holder built just above gets true as its second argument, which turns the load-more
        // footer on.
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载更多数据...");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.color_555555);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_555555);
    }

    /**
     * Binds NoticeBean rows into item_notice through the library's view holder helper.
     */
    class NoticeAdapter extends BGAAdapterViewAdapter<NoticeBean> {

        public NoticeAdapter(Context context) {
            super(context, R.layout.item_notice);
        }

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, NoticeBean item) {
            // A null item binds nothing.
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_notice_title, item.getNotice_title());
            helper.setText(R.id.tv_time, item.getPublish_time());
            // 未读通知显示标记
            if (item.getIs_read() == 0) {
                helper.setVisibility(R.id.iv_read, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_read, View.GONE);
            }
        }
    }

}
