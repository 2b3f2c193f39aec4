/*
 * Pages a fixed list of fragments through FragmentStatePagerAdapter. getItem returns the fragment
 * at the pager position and getCount the list size, while instantiation, view matching and
 * destruction are handed straight to the base class.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class AnswerFragmentStateAdapter extends FragmentStatePagerAdapter {

    /**
     * The list passed to the constructor is stored as is, so the count and lookups follow its
     * current contents; after the list changes, call notifyDataSetChanged before the pager reads
     * it again.
     */
    private List<Fragment> mFragments;

    protected AnswerFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

}
