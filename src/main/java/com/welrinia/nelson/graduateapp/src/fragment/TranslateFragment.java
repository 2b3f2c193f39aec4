/*
 * Hosts TabTranslate1Fragment and TabTranslate2Fragment in a ViewPager with a matching tab strip.
 * initData creates the fragment and title lists, and onActivityCreated fills them through
 * notifyChildrenVisible. That call needs initData to have run first, or the lists are null.
 * loadData then signals the visible child whose index getAdCount() returns.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TranslateFragment extends LazyLoadFragment {
    private ImageView backIcon;
    private EnhanceTabLayout tabLayout;
    private ViewPager viewPager;
    List<Fragment> fragments;
    List<String> titles;
    public static TranslateFragment newInstance() {
        return new TranslateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_translate;
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        // Only 0 and 1 are valid because exactly two children are added. An added, visible child
        // is told through onHiddenChanged(false) that it is shown again.
        int index = MyApplication.getInstance().getAdCount();
        if (index >= 0 && index <= 1) {
            Fragment fr = this.fragments.get(index);
            if (fr != null && fr.isAdded() && fr.isVisible()) {
                fr.onHiddenChanged(false);
            }
        }
    }

    /**
     * Each call adds two more titles, tabs and fragments to the same lists, so it must run only
     * once per view.
     */
    public void notifyChildrenVisible() {
        this.backIcon = this.getActivity().findViewById(R.id.btn_category);
        this.backIcon.setOnClickListener(new TranslateCategoryClickListener(this));
        viewPager = getActivity().findViewById(R.id.view_pager);
        // Title order matches the fragment order below: index 0 pairs with TabTranslate1Fragment
        // and index 1 with TabTranslate2Fragment.
        titles.add(getString(R.string.tab_translate_past));
        titles.add(getString(R.string.tab_translate_my));
        tabLayout = (EnhanceTabLayout) this.rootView.findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TranslateTabSelectedListener(this));
        for (int i = 0; i < titles.size(); ++i) {
            tabLayout.addTab(titles.get(i));
        }
        fragments.add(TabTranslate1Fragment.newInstance());
        fragments.add(TabTranslate2Fragment.newInstance());
        viewPager.setAdapter(new TranslatePagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new TranslatePageChangeListener(this));
        // Alongside TranslatePageChangeListener, this listener keeps the tab indicator in step
        // with swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one in memory, so with two pages both stay
        // alive.
        viewPager.setOffscreenPageLimit(1);
        LinearLayout wordLayout = getActivity().findViewById(R.id.layout_smart_word);
        wordLayout.setOnClickListener(new TranslateSmartOptionClickListener(this));
        LinearLayout errorLayout = getActivity().findViewById(R.id.layout_mark_error);
        errorLayout.setOnClickListener(new TranslateMarkErrorClickListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        this.notifyChildrenVisible();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Marks the fragment visible and creates the lists that notifyChildrenVisible fills.
        this.setUserVisibleHint(true);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }
}
