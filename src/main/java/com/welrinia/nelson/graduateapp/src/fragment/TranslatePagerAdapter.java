/*
 * Serves the owning TranslateFragment's fragments and titles lists by position. The page count
 * follows fragments, so titles must hold at least as many entries.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

// 分页数据适配器，管理各个分类子页面
class TranslatePagerAdapter extends FragmentPagerAdapter
{
    final TranslateFragment owner;

    TranslatePagerAdapter(TranslateFragment fragment, FragmentManager fm)
    {
        super(fm);
        owner = fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Only delegates, so FragmentPagerAdapter's detach behaviour for off-screen pages is kept.
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position)
    {
        return owner.fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        return owner.titles.get(position);
    }

    @Override
    public int getCount()
    {
        return owner.fragments.size();
    }
}
