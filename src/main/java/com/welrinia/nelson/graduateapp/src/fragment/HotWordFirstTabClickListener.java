/*
 * Asks the owning HotWordFragment to highlight tab 0; there is no fast-click guard here.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

// 标签点击：高亮第一个标签
class HotWordFirstTabClickListener implements View.OnClickListener
{
    final HotWordFragment owner;

    HotWordFirstTabClickListener(HotWordFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        owner.highlightTab(0);
    }
}
