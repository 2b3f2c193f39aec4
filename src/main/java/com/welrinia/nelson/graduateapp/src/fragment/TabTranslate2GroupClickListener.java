/*
 * Returns true for every group, consuming the tap so groups in the ExpandableListView are never
 * expanded or collapsed by clicking.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class TabTranslate2GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final TabTranslate2Fragment owner;

    TabTranslate2GroupClickListener(TabTranslate2Fragment fragment)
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
