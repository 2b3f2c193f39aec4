package com.welrinia.nelson.graduateapp.src.fragment;

import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.MyApplication;

/**
 * ViewPager 页面切换监听器 – a swipe records the shown translation page as the ad count, the same
 * value a tab tap stores.
 */
class TranslatePageChangeListener implements ViewPager.OnPageChangeListener {
    final TranslateFragment fragment;

    TranslatePageChangeListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        MyApplication.getInstance().setAdCount(position);
    }

    @Override
    public void onPageScrolled(int left, float top, int right) { /* 无需处理 */ }

    @Override
    public void onPageScrollStateChanged(int right) { /* 无需处理 */ }
}
