/*
 * Switches the owning HotWordFragment to tab 0 through onTabChanged, dropping taps that
 * ClickUtils.isFastClick reports as too quick.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

// 按钮点击响应：切换到第一个分类
class HotWordLeftClickListener implements View.OnClickListener
{
    final HotWordFragment owner;

    HotWordLeftClickListener(HotWordFragment fragment)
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

        owner.onTabChanged(0);
    }
}
