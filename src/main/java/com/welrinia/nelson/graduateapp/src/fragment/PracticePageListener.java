/*
 * Keeps the practice page title in step with the ViewPager by showing the category name of the
 * selected page. Scroll callbacks are ignored.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.bean.CategoryBean;

/**
 * ViewPager 页面切换监听器 –更新分类标题
 */
class PracticePageListener implements ViewPager.OnPageChangeListener {
    final PracticeFragment practiceFragment;

    PracticePageListener(PracticeFragment practiceFragment) {
        this.practiceFragment = practiceFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions past categoryCount - 1, or any position when the count is 0, leave the title
        // unchanged. For example, with count 3 only pages 0 to 2 update it.
        if (practiceFragment.categoryCount > 0 && position <= practiceFragment.categoryCount - 1) {
            CategoryBean category = practiceFragment.categories.get(position);
            if (category != null) {
                practiceFragment.titleText.setText(category.getCategory_name());
            }
        }
    }

    @Override
    public void onPageScrolled(int left, float top, int right) { /* 无需处理 */ }

    @Override
    public void onPageScrollStateChanged(int right) { /* 无需处理 */ }
}
