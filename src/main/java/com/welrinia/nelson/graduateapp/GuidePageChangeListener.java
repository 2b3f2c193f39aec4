/*
 * Shows the guide's start button only while the ViewPager is on its last page and hides it
 * everywhere else. The check runs both during scrolls and on page selection, so the button follows
 * a swipe as it happens.
 */
package com.welrinia.nelson.graduateapp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With three pages, position 2 shows the button. Positions 0 and 1 hide it, but only if it
        // is currently visible, which skips a redundant setVisibility call on every scroll frame.
        if (position == (activity.pageViews.size() - 1)) {
            activity.startButton.setVisibility(View.VISIBLE);
        } else if (position != (activity.pageViews.size() - 1) && activity.startButton.getVisibility() == View.VISIBLE) {
            activity.startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == (activity.pageViews.size() - 1)) {
            activity.startButton.setVisibility(View.VISIBLE);
        } else if (position != (activity.pageViews.size() - 1) && activity.startButton.getVisibility() == View.VISIBLE) {
            activity.startButton.setVisibility(View.GONE);
        }
    }
}
