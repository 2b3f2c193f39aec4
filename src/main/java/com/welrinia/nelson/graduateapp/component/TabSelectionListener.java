/*
 * Repaints the custom tab views of an EnhanceTabLayout whenever a tab is selected, using the
 * selected, unselected and indicator colours held on that layout. Each selection walks and
 * repaints the tabs, which is why the unselect and reselect callbacks can leave everything
 * unchanged.
 */
package com.welrinia.nelson.graduateapp.component;

import com.welrinia.nelson.graduateapp.R;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private final EnhanceTabLayout tabLayout;

    TabSelectionListener(EnhanceTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Walks the tabs in order; the first tab without a custom view ends the whole method, so
        // tabs after it are not repainted.
        for (int i = 0; i < tabLayout.tabLayout.getTabCount(); i++) {
            // 获取标签的顶层布局
            TabLayout.Tab iTab = tabLayout.tabLayout.getTabAt(i);
            View iView = iTab.getCustomView();
            // 非空判断
            if (iView == null)
                return;
            // 获取标题和背景
            TextView iTitle = (TextView) iView.findViewById(R.id.tab_item_view);
            View iIndicator = iView.findViewById(R.id.item_indicator);
            // The selected tab gets the selected text colour and a visible indicator. The others
            // get the unselected text colour and an INVISIBLE indicator, which keeps its layout
            // space.
            if (i == tab.getPosition()) {
                // 更新当前选中条目的标题、背景
                iTitle.setTextColor(tabLayout.selectedTextColor);
                iIndicator.setBackgroundColor(tabLayout.indicatorColor);
                iIndicator.setVisibility(View.VISIBLE);
            } else {
                // 更新非选中条目的标题、背景
                iTitle.setTextColor(tabLayout.unselectedTextColor);
                iIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // make no changes
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // make no changes
    }
}
