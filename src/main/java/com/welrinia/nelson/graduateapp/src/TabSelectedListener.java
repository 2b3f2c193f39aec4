package com.welrinia.nelson.graduateapp.src;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns the day pager to the page of the selected tab; tabs and pages share one order.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final DailyHistoryListActivity activity;

    TabSelectedListener(DailyHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { /* 无需处理 */ }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { /* 无需处理 */ }
}
