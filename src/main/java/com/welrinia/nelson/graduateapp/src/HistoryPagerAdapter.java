/*
 * Feeds the history ViewPager from two lists held by DailyHistoryListActivity, fragments for the
 * pages and titles for the tab labels, and reads them again on each call.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class HistoryPagerAdapter extends FragmentPagerAdapter {

    final DailyHistoryListActivity activity;


    HistoryPagerAdapter(DailyHistoryListActivity dailyHistoryListActivity, FragmentManager fm) {
        super(fm);
        this.activity = dailyHistoryListActivity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates; FragmentPagerAdapter detaches the fragment here rather than destroying
        // it.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries or
        // getPageTitle throws IndexOutOfBoundsException.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles.get(position);
    }
}
