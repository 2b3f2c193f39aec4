/*
 * Shows the translation categories in an expandable list. loadData calls loadCategories, and so
 * does onStart when the app is on tab 4 with getAdCount() equal to 1. loadCategories sends the
 * category request to TabTranslate2LoadCallback, and bindAdapter then builds the list from the
 * category groups in AppDataCache. skipReload lets the first onStart after initData skip that
 * reload.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.CategoryExpandableAdapter;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;

public class TabTranslate2Fragment extends LazyLoadFragment {
    public static TabTranslate2Fragment newInstance() {
        return new TabTranslate2Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_translate_two;
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void initView() {
    }
    boolean skipReload = false;

    @Override
    protected void loadData() {
        this.loadCategories();
    }

    private ExpandableListView listView;
    private void initExpandList() {
        listView = getActivity().findViewById(R.id.expand_cate_list);
        listView.setGroupIndicator(null);
        // Group indicator hidden; group taps go to TabTranslate2GroupClickListener.
        listView.setOnGroupClickListener(new TabTranslate2GroupClickListener(this));
    }
    private CategoryExpandableAdapter adapter;

    private void initViews() {
        this.initExpandList();
    }

    public void loadCategories() {
        // Without a network it shows a toast and makes no request.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.network_error);
            return;
        }
        ProgressObserver observer = new ProgressObserver(new TabTranslate2LoadCallback(this), getContext(), true);
        ApiRequests.fetch357Categories(observer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The list is bound before the superclass call, so it exists when that call runs.
        this.initViews();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!skipReload) {
            // getAdCount() of 1 is the index TranslateFragment.loadData uses for this second child
            // page.
            if (MyApplication.getInstance().getTabIndex() == 4 && MyApplication.getInstance().getAdCount() == 1) {
                this.loadCategories();
            }
        } else {
            skipReload = false;
            return;
        }
    }

    @Override
    protected void initData() {
        // Makes the next onStart skip its reload once, and marks the fragment as visible to the
        // user.
        skipReload = true;
        this.setUserVisibleHint(true);
    }

    /**
     * Creates a new adapter and expands every group: for example, 4 category groups expand indices
     * 0 to 3.
     */
    final void bindAdapter(AppDataCache cache) {
        int fatherCount = cache.getCategoryFathers().size();
        this.adapter = new CategoryExpandableAdapter(this.getContext());
        this.listView.setAdapter(this.adapter);
        for (int i = 0; i < fatherCount; i++) {
            this.listView.expandGroup(i);
        }
    }
}
