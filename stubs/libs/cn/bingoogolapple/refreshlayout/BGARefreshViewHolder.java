// Replacement for the BGA refresh layout library: holds the refresh header and load-more footer
// views that BGARefreshLayout shows while refreshing or loading more, with their text and colours.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected TextView mRefreshHeaderView;
    protected TextView mLoadMoreFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        mRefreshHeaderView = newStatusView();
        mLoadMoreFooterView = newStatusView();
    }

    private TextView newStatusView() {
        TextView view = new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText("加载中...");
        view.setTextColor(Color.DKGRAY);
        view.setVisibility(View.GONE);
        return view;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadMoreFooterView.setText(loadingMoreText);
    }

    public void setLoadMoreBackgroundColorRes(int colorResId) {
        setBackground(mLoadMoreFooterView, colorResId);
    }

    public void setRefreshViewBackgroundColorRes(int colorResId) {
        setBackground(mRefreshHeaderView, colorResId);
    }

    /**
     * Sets the colour and keeps the text readable on it: white on dark colours, dark grey on light.
     */
    private void setBackground(TextView view, int colorResId) {
        int color = mContext.getResources().getColor(colorResId);
        view.setBackgroundColor(color);
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        view.setTextColor(brightness < 128 ? Color.WHITE : Color.DKGRAY);
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    public View getRefreshHeaderView() {
        return mRefreshHeaderView;
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }
}
