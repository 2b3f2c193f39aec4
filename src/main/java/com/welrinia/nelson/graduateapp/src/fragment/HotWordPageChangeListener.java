package com.welrinia.nelson.graduateapp.src.fragment;

import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.MyApplication;

/**
 * ViewPager 页面切换监听器 – a swipe records the shown hot-word page as the net state, the same
 * value a tab tap stores.
 */
class HotWordPageChangeListener implements ViewPager.OnPageChangeListener {
    final HotWordFragment fragment;

    HotWordPageChangeListener(HotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        MyApplication.getInstance().setNetState(position);
    }

    @Override
    public void onPageScrolled(int left, float top, int right) { /* 无需处理 */ }

    @Override
    public void onPageScrollStateChanged(int right) { /* 无需处理 */ }
}
