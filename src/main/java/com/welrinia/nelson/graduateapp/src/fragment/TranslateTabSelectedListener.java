package com.welrinia.nelson.graduateapp.src.fragment;

import com.google.android.material.tabs.TabLayout;
import com.welrinia.nelson.graduateapp.MyApplication;

/**
 * Records the selected translation tab as the application's ad count: 0 for past papers, 1 for
 * the second tab. TranslateFragment.loadData and the translate click listeners read it back.
 */
class TranslateTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final TranslateFragment fragment;

    TranslateTabSelectedListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        MyApplication.getInstance().setAdCount(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { /* 无需处理 */ }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { /* 无需处理 */ }
}
