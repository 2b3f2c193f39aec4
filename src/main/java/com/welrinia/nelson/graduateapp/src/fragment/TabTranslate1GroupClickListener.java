/*
 * Returns true for every group, consuming the tap so the ExpandableListView never expands or
 * collapses a group on click.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;
import android.widget.ExpandableListView;

// 列表组点击监听器：屏蔽组的展开收起
class TabTranslate1GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final TabTranslate1Fragment owner;

    TabTranslate1GroupClickListener(TabTranslate1Fragment fragment)
    {
        owner = fragment;
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // 消费组点击事件
        return true;
    }
}
