/*
 * Switches the owning HotWordFragment to tab 1 through onTabChanged, dropping taps that
 * ClickUtils.isFastClick reports as too quick.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

// 按钮点击响应：切换到第二个分类
class HotWordRightClickListener implements View.OnClickListener
{
    final HotWordFragment owner;

    HotWordRightClickListener(HotWordFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        // 防止快速重复点击
        if (ClickUtils.isFastClick() == true)
        {
            return;
        }

        owner.onTabChanged(1);
    }
}
