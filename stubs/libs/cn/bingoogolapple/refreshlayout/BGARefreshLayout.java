// Replacement for the BGA refresh layout library: a vertical layout around a list that starts a
// refresh when pulled down at the top and loads more when the list reaches its last row, calling
// its BGARefreshLayoutDelegate for both.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mIsPulling;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The content fills the space left by the header and footer, and the first list found in it
     * reports its scrolling here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        mContentView = getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        AbsListView listView = findList(mContentView);
        if (listView != null) {
            listView.setOnScrollListener(new ListScrollListener());
        }
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (mRefreshViewHolder != null) {
            removeView(mRefreshViewHolder.getRefreshHeaderView());
            removeView(mRefreshViewHolder.getLoadMoreFooterView());
        }
        mRefreshViewHolder = refreshViewHolder;
        addView(refreshViewHolder.getRefreshHeaderView(), 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshViewHolder.getLoadMoreFooterView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        mIsShowLoadingMoreView = isShowLoadingMoreView;
    }

    /**
     * Shows the header and asks the delegate to refresh, unless a refresh is already running. The
     * flag is set first, so a delegate may end the refresh at once.
     */
    public void beginRefreshing() {
        if (mIsRefreshing || mDelegate == null) {
            return;
        }
        mIsRefreshing = true;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getRefreshHeaderView().setVisibility(VISIBLE);
        }
        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
        }
    }

    /**
     * Asks the delegate to load more when loading more is enabled and nothing is running; loading
     * goes on only if the delegate returns true.
     */
    public void beginLoadingMore() {
        if (mIsLoadingMore || mIsRefreshing || mDelegate == null
                || mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        mIsLoadingMore = true;
        if (!mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = false;
            return;
        }
        if (mIsLoadingMore && mIsShowLoadingMoreView) {
            mRefreshViewHolder.getLoadMoreFooterView().setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getLoadMoreFooterView().setVisibility(GONE);
        }
    }

    /**
     * Takes over a downward drag that starts while the content is at its top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mIsPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsRefreshing && ev.getY() - mDownY > mTouchSlop
                        && (mContentView == null || !mContentView.canScrollVertically(-1))) {
                    mIsPulling = true;
                }
                break;
            default:
                break;
        }
        return mIsPulling;
    }

    /**
     * A pull from the top that is longer than the header's distance refreshes when released.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            float pullDistance = 60 * getResources().getDisplayMetrics().density;
            if (ev.getY() - mDownY > pullDistance
                    && (mContentView == null || !mContentView.canScrollVertically(-1))) {
                beginRefreshing();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsPulling = false;
        }
        return true;
    }

    /**
     * Loads more when a scroll comes to rest on the last row, or when scrolling down brings the
     * last row into view.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {
        private int mLastFirstVisible;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                beginLoadingMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            boolean scrolledDown = firstVisibleItem > mLastFirstVisible;
            mLastFirstVisible = firstVisibleItem;
            if (scrolledDown && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                beginLoadingMore();
            }
        }
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
