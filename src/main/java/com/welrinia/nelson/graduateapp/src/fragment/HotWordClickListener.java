/*
 * Click listener that asks its HotWordFragment to switch to tab index 2, ignoring clicks that
 * ClickUtils.isFastClick rejects.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class HotWordClickListener implements View.OnClickListener {
    final HotWordFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 热词碎片，用于回调切换标签页
     */
    HotWordClickListener(HotWordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击事件回调，触发标签页切换
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // 防抖，避免快速重复触发
        if (ClickUtils.isFastClick()) {
            // A rejected click ends here and the current tab stays as it is.
            return;
        }
        // 切换到索引 2 对应的标签页
        fragment.onTabChanged(2);
    }
}
