package com.welrinia.nelson.graduateapp.src.fragment;

import com.google.android.material.tabs.TabLayout;
import com.welrinia.nelson.graduateapp.MyApplication;

/**
 * Records the selected hot-word tab as the application's net state: 0 for the first tab, 1 for
 * the second. HotWordFragment.onTabChanged and HotWordCategoryClickListener read it back.
 */
class HotWordTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HotWordFragment fragment;

    HotWordTabSelectedListener(HotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        MyApplication.getInstance().setNetState(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { /* 无需处理 */ }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { /* 无需处理 */ }
}
