/*
 * Tracks the selected carousel page on the invite screen, storing its index and image URL on the
 * activity.
 */
package com.welrinia.nelson.graduateapp.src;

import androidx.viewpager.widget.ViewPager;

class InvitePageChangeListener implements ViewPager.OnPageChangeListener {
    final InviteActivity activity;
    final int pageCount;

    InvitePageChangeListener(InviteActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to pageCount-1 are ignored; with a pageCount of 3, only 0, 1 and 2
        // update the activity.
        if (position < 0 || position > pageCount - 1) {
            return;
        }
        activity.shareIndex = position;
        activity.imageUrl = activity.carousels.get(position).getImg_url();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
