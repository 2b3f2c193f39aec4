/*
 * Defers a subclass's loadData until the fragment is actually on screen, under both pager-style
 * visibility hints and hide/show switching. setUserVisibleHint and onActivityCreated feed
 * tryLoadWhenVisible, which needs a created view, a visible flag and a visible parent.
 * onHiddenChanged feeds tryLoadWhenShown, which needs a parent that is not hidden. After a load,
 * each path passes the signal down to child LazyLoadFragments, so nested fragments load top-down.
 * isDataLoaded limits loading to once unless shouldReloadEveryTime returns true, and onDestroy
 * resets every flag.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * 当前Fragment是否处于可见状态标志
     */
    private boolean isFragmentVisible;
    /**
     * Starts true and becomes false only through onHiddenChanged(false). Children read it through
     * isParentHidden, so a child stays blocked on the shown path until its parent has been shown
     * once.
     */
    private boolean isHidden = true;
    private boolean isDataLoaded;
    /**
     * Set in onActivityCreated; visibility hints that arrive earlier are recorded but cannot load
     * until then.
     */
    private boolean viewCreated;

    /**
     * 通知所有未隐藏的子Fragment尝试加载
     */
    private void notifyChildrenShown() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment childFragment : fragments) {
            // Fragments of other types are skipped, and so is any lazy child still marked hidden.
            if (!(childFragment instanceof LazyLoadFragment)) continue;
            LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) childFragment;
            if (!lazyLoadFragment.isHidden) lazyLoadFragment.tryLoadWhenShown();
        }
    }

    /**
     * 通知所有子Fragment，告知其可见性
     */
    private void notifyChildrenVisible() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment childFragment : fragments) {
            if (!(childFragment instanceof LazyLoadFragment)) continue;
            LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) childFragment;
            if (lazyLoadFragment.isFragmentVisible) {
                lazyLoadFragment.tryLoadWhenVisible();
            }
        }
    }

    /**
     * 若父Fragment被隐藏 其下所有子Fragment都不应可见
     *
     * @return 父Fragment是否隐藏
     */
    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        // A top-level fragment counts as not hidden. A parent that is not a LazyLoadFragment
        // counts as hidden, so its children never load through tryLoadWhenShown.
        if (parentFragment == null) return false;
        if (parentFragment instanceof LazyLoadFragment)
            return ((LazyLoadFragment) parentFragment).isHidden;
        return true;
    }


    /**
     * 父Fragment是否可见 不可见则所有子Fragment不可见
     *
     * @return 父Fragment是否可见
     */
    private boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        // Mirrors isParentHidden: no parent means visible, and a non-lazy parent means not
        // visible.
        if (parentFragment == null) return true;
        if (parentFragment instanceof LazyLoadFragment)
            return ((LazyLoadFragment) parentFragment).isFragmentVisible;
        return false;
    }


    /**
     * ViewPager场景下，判断父Fragment是否可见.
     */
    public void tryLoadWhenVisible() {
        // Example: with shouldReloadEveryTime false, the first visible hint after the view exists
        // loads and sets isDataLoaded. A second hint then skips both the load and the child
        // notification.
        if (viewCreated && isFragmentVisible && isParentVisible() && (shouldReloadEveryTime() || !isDataLoaded)) {
            loadData();
            isDataLoaded = true;
            notifyChildrenVisible();
        }
    }

    /**
     * hide/show场景下 判断父Fragment是否隐藏.
     */
    public void tryLoadWhenShown() {
        // Only the parent's hidden state and the load flag are checked here, not viewCreated or
        // isFragmentVisible.
        if (!isParentHidden() && (shouldReloadEveryTime() || !isDataLoaded)) {
            loadData();
            isDataLoaded = true;
            notifyChildrenShown();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Retries a load that a visible hint may have asked for before the view existed.
        tryLoadWhenVisible();
    }

    @Override
    public void onDestroy() {
        // Restoring the initial values lets loading start over if the instance is created again.
        viewCreated = false;
        isFragmentVisible = false;
        isDataLoaded = false;
        isHidden = true;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the retry, so children notified from it see this fragment as shown.
        this.isHidden = hidden;
        if (!hidden) tryLoadWhenShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentVisible = isVisibleToUser;
        tryLoadWhenVisible();
    }

    /**
     * Subclasses return true to load on every qualifying event instead of once.
     */
    protected boolean shouldReloadEveryTime() {
        return false;
    }


    protected abstract void loadData();
}
