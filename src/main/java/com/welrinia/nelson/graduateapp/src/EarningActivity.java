/*
 * Lists the logged-in user's earnings records page by page, with pull-down refresh and pull-up
 * loading, total and available labels, and withdraw and detail buttons. Every onStart resets to
 * page 1 and calls beginRefresh, and the refresh layout then calls
 * onBGARefreshLayoutBeginRefreshing. That method resets the counters and calls requestEarnings.
 * Loading more raises pageNumber and requests the next page. Responses go to EarningLoadCallback,
 * which gets this activity. The package-visible fields, such as adapter, refreshLayout, the page
 * counters and the total labels, can be reached from it. EarningAdapter draws one EarningBean per
 * row.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.EarningBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

public class EarningActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    BGARefreshLayout refreshLayout;
    private ListView listView;
    EarningAdapter adapter;
    private BGARefreshViewHolder refreshViewHolder;
    TextView tvTotalEarning;
    TextView tvAvailable;
    private TextView tvWithdrawButton;
    private TextView tvDetailButton;
    Context context;
    /**
     * totalPages and loadedPages decide whether a next page exists: loading more is refused while
     * loadedPages >= totalPages. Both start at 0, so before any response fills them, a pull-up
     * gets the last-page toast.
     */
    int totalPages = 0;
    int loadedPages = 0;
    /**
     * 1-based page number sent with the next request.
     */
    int pageNumber = 1;
    String message = "";
    Double totalFee = 0.0;
    int selectedType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        context = this;
        initTitleViews();
        initRefresh();
        initAdapter();
        pageNumber = 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every return to the screen starts again from page 1 before beginRefresh runs.
        pageNumber = 1;
        beginRefresh();
    }

    /**
     * Offline, this shows a toast and sends nothing. A logged-out user gets no request and no
     * message. Otherwise page pageNumber is fetched through a ProgressObserver that wraps
     * EarningLoadCallback.
     */
    private void requestEarnings() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.network_not_available);
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            return;
        }
        ApiRequests.fetchAccountList(pageNumber, new ProgressObserver
                (new EarningLoadCallback(this), context, true));
    }


    private void initAdapter() {
        listView = findViewById(R.id.list_view);
        adapter = new EarningAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新和上拉加载控件
     */
    private void initRefresh() {
        refreshLayout = findViewById(R.id.main_refresh_layout);
        refreshLayout.setDelegate(this);
        // The true argument turns on the pull-up load-more footer.
        refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载更多数据...");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.app_text_color);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.app_text_color);
    }


    private void initTitleViews() {
        setToolbarTitle("我的收益");
        tvTotalEarning = findViewById(R.id.tv_total);
        tvAvailable = findViewById(R.id.tv_available);
        tvWithdrawButton = findViewById(R.id.tv_withdraw);
        tvWithdrawButton.setOnClickListener(new WithdrawClickListener2(this));
        tvDetailButton = findViewById(R.id.tv_detail);
        tvDetailButton.setOnClickListener(new CashGuideClickListener(this));
    }

    /**
     * Puts the layout into refreshing state, and the layout then calls
     * onBGARefreshLayoutBeginRefreshing.
     */
    public void beginRefresh() {
        refreshLayout.beginRefreshing();
    }

    /*
     * 上拉加载
     * */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean pullUpEnable;
        if (SignUtils.isNetworkAvailable()) {
            // 如果网络可用，则加载网络上的数据
            // 双击事件不再处理
            if (ClickUtils.isFastDoubleClick()) {
                pullUpEnable = false;
            }
            // 当已经是最后一页时，不再刷新
            else if (loadedPages >= totalPages) {
                ToastUtils.showToast(context, R.string.last_page_comment);
                pullUpEnable = false;
            } else {
                // 继续加载下一页数据
                pageNumber += 1;
                requestEarnings();
                pullUpEnable = true;
            }
        } else {
            // 网络不可用时不再加载
            ToastUtils.showToastText(context, "网络不可用");
            pullUpEnable = false;
        }
        return pullUpEnable;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (SignUtils.isNetworkAvailable()) {
            // Both counters restart, so a refresh reloads from page 1 and load-more gating begins
            // again.
            pageNumber = 1;
            loadedPages = 0;
            // 当网络可用时，进行下拉刷新
            requestEarnings();
        } else {
            // 网络不可用的情况
            ToastUtils.showToastText(context, "网络不可用");
            // No request is sent here, so the refresh must be ended at once or the spinner would
            // keep running.
            this.refreshLayout.endRefreshing();
        }
    }

    /**
     * Fills item_earning rows from EarningBean models; a null model leaves the row as it is.
     */
    class EarningAdapter extends BGAAdapterViewAdapter<EarningBean> {
        public EarningAdapter(Context context) {
            super(context, R.layout.item_earning);
        }

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, com.welrinia.nelson.graduateapp.bean.EarningBean model) {
            if (null == model) {
                return;
            }
            ImageLoader.getInstance().loadImageWithError(mContext,
                    model.getHeadimgurl(), helper.getView(R.id.iv_icon),
                    R.drawable.default_user_head);
            helper.setText(R.id.tv_nickname,
                    model.getNickname());
            helper.setText(R.id.tv_tag,
                    model.getDesc());
            helper.setText(R.id.tv_date,
                    model.getCreate_time());
            helper.setText(R.id.tv_state,
                    model.getStatus_desc());
            helper.setText(R.id.tv_money,
                    model.getFee());
            TextView tvMoney = helper.getView(R.id.tv_money);
            // Rows are recycled, so the money view's own color list is saved once as a tag keyed
            // by its id. For example, a view made red for a stateIdle row and then reused for
            // another type gets its saved color back instead of staying red.
            if (tvMoney.getTag(R.id.tv_money) == null) {
                tvMoney.setTag(R.id.tv_money, tvMoney.getTextColors());
            }
            // Only records whose type equals AppConstants.stateIdle show the amount in red.
            if (model.getType() == AppConstants.stateIdle) {
                helper.setTextColorRes(R.id.tv_money, R.color.app_red_color);
            } else {
                tvMoney.setTextColor((ColorStateList) tvMoney.getTag(R.id.tv_money));
            }
        }
    }

}
