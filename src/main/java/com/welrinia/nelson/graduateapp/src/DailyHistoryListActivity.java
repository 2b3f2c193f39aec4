/*
 * Shows two tabbed pages of daily history, one per English exam title, in a ViewPager. onCreate
 * sets the layout and then initViews wires the back and collect buttons and fills the
 * index-aligned titles and fragments lists. It then adds one tab per title and links the tabs and
 * the pager. HistoryPagerAdapter is given this activity, and both lists are filled before it is
 * built.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.EnhanceTabLayout;
import com.welrinia.nelson.graduateapp.src.fragment.TabDaily1Fragment;
import com.welrinia.nelson.graduateapp.src.fragment.TabDaily2Fragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DailyHistoryListActivity extends BaseActivity {
    private EnhanceTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Index-aligned with titles: entry 0 is TabDaily1Fragment under the first title, entry 1 is
     * TabDaily2Fragment under the second.
     */
    List<Fragment> fragments;
    List<String> titles;
    private void initViews()
    {
        ( (Button)(findViewById(R.id.btn_back)) ).setOnClickListener(new CloseClickListener2(this));
        ( (ImageView)(findViewById(R.id.iv_collect))).setOnClickListener(new AddWordClickListener(this));

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        viewPager = findViewById(R.id.viewpager_day);
        titles.add(getString(R.string.kao_yan_english));
        titles.add(getString(R.string.kao_ding_english_two));
        tabLayout =  findViewById(R.id.tablayout_day);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // Tabs are added in list order, so tab index n matches fragment index n.
        for(int index=0;index< titles.size();index++)
        {
            tabLayout.addTab(titles.get(index));
        }
        fragments.add(TabDaily1Fragment.newInstance());
        fragments.add(TabDaily2Fragment.newInstance());
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Page swipes are reported to the inner TabLayout so the selected tab follows the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 1 keeps one page on each side of the current one, so with two pages both stay
        // alive.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_history_list);
        initViews();
    }
}
