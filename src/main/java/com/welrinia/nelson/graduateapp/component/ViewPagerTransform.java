package com.welrinia.nelson.graduateapp.component;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊式翻页效果：居中的页面原样显示，偏离中心的页面缩到 0.8 高、0.8 透明度，与
 * ChildScaleListener 给新加入页面的初值相同。
 */
public class ViewPagerTransform implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and -1/1 for its neighbours.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
