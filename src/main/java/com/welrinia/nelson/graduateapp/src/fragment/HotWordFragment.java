/*
 * Hot-word home page built on LazyLoadFragment. initData creates the page and title lists, and
 * onActivityCreated calls notifyChildrenVisible. That method finds the widgets in the host
 * activity, adds two tabs and two child pages, and links a ViewPager with an EnhanceTabLayout so
 * swipes and tab taps stay in step. Three labels show the year from UserDataManager and the two
 * years before it, and the selected one is tinted theme4. highlightTab and onTabChanged both
 * recolor the labels and store the index as the application's launch mode. onTabChanged also
 * reloads one child page, chosen by the network state.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.EnhanceTabLayout;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 高频热词模块主页。
 *
 * 【初始化】
 *   initData()               // 初始化列表与TAB集合
 *   notifyChildrenVisible()  // Activity关联后初始化视图、TAB与监听
 *
 * 【TAB管理】
 *   highlightTab(int index)   // 高亮切换
 *   onTabChanged(int index)   // 高亮切换并刷新对应Tab数据
 *
 * 【生命周期】
 *   onActivityCreated()       // 首次绑定与初始化
 *   newInstance()             // 工厂方法
 */
public class HotWordFragment extends LazyLoadFragment {

    // ================= View & Data =================
    private ImageView backButton;     // 返回按钮
    /**
     * Filled in the same order as titles, so index 0 is TabHotWord1Fragment and index 1 is
     * TabHotWord2Fragment; onTabChanged casts by that order.
     */
    List<Fragment> fragments;         // TAB页集合
    List<String> titles;              // TAB标题集合
    private ViewPager viewPager;      // 滑动页面容器
    private EnhanceTabLayout tabLayout; // 增强型TabLayout
    private TextView currentYearText;
    private TextView previousYearText;
    private TextView twoYearsAgoText;

    /**
     * TAB高亮切换
     */
    final void highlightTab(int index) {
        // Index 0, 1 or 2 tints the matching year label theme4 and the other two black. Any other
        // index leaves the colors unchanged, but it is still stored as the launch mode.
        if (index == 0) {
            currentYearText.setTextColor(getResources().getColor(R.color.theme4));
            previousYearText.setTextColor(getResources().getColor(R.color.black));
            twoYearsAgoText.setTextColor(getResources().getColor(R.color.black));
        } else if (index == 1) {
            currentYearText.setTextColor(getResources().getColor(R.color.black));
            previousYearText.setTextColor(getResources().getColor(R.color.theme4));
            twoYearsAgoText.setTextColor(getResources().getColor(R.color.black));
        } else if (index == 2) {
            currentYearText.setTextColor(getResources().getColor(R.color.black));
            previousYearText.setTextColor(getResources().getColor(R.color.black));
            twoYearsAgoText.setTextColor(getResources().getColor(R.color.theme4));
        }
        // 同步至全局变量
        MyApplication.getInstance().setLaunchMode(index);
    }

    /**
     * 工厂方法
     */
    public static HotWordFragment newInstance() {
        return new HotWordFragment();
    }

    /**
     * 初始化视图、TAB与监听
     */
    public void notifyChildrenVisible() {
        // Every view here is found through getActivity(), so this runs from onActivityCreated,
        // once the activity's views exist, and it needs all these ids to be present.
        backButton = getActivity().findViewById(R.id.title_return_left);
        // ========== 返回按钮监听 ==========
        backButton.setOnClickListener(new HotWordCategoryClickListener(this));

        viewPager = getActivity().findViewById(R.id.viewpager_hot_word);

        // ========== TAB数据 ==========
        titles.add(getString(R.string.hot_word_tab_0));
        titles.add(getString(R.string.hot_word_tab_1));

        // ========== 初始化TabLayout ==========
        tabLayout = getActivity().findViewById(R.id.tabs);

        // ========== TAB点击监听 ==========
        tabLayout.addOnTabSelectedListener(new HotWordTabSelectedListener(this));

        // Tabs are added in titles order, which matches the page order added below.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(titles.get(i));
        }

        // ========== 页面集合 ==========
        fragments.add(TabHotWord1Fragment.newInstance());
        fragments.add(TabHotWord2Fragment.newInstance());


        // ========== 初始化 ViewPager ==========
        viewPager.setAdapter(new HotWordPagerAdapter(this, getChildFragmentManager()));

        // 页面切换监听
        viewPager.addOnPageChangeListener(new HotWordPageChangeListener(this));

        // ========== 滑动联动 ==========
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));

        tabLayout.setupWithViewPagerAndClickListener(viewPager, new HotWordFirstTabClickListener(this));

        // Keeps one page on each side alive, so with two pages both stay loaded.
        viewPager.setOffscreenPageLimit(1);

        currentYearText = getActivity().findViewById(R.id.list_txt_this_year_hot);
        currentYearText.setTextColor(getResources().getColor(R.color.theme4));
        previousYearText = getActivity().findViewById(R.id.list_txt_last_one_run_hot);
        previousYearText.setTextColor(getResources().getColor(R.color.black));
        twoYearsAgoText = getActivity().findViewById(R.id.list_txt_last_two_run_hot);

        // The year must be a numeric string, otherwise Integer.parseInt throws
        // NumberFormatException. A value N gives labels for N, N-1 and N-2.
        String lastRunCode = UserDataManager.getInstance().getYear();
        currentYearText.setText(lastRunCode + "年热词");
        // Left-to-right evaluation does the subtraction before the string is appended, so the
        // label shows the earlier year as a number.
        previousYearText.setText(Integer.parseInt(lastRunCode) - 1 + "年热词");
        twoYearsAgoText.setText(Integer.parseInt(lastRunCode) - 2 + "年热词");
        twoYearsAgoText.setTextColor(getResources().getColor(R.color.black));

        RelativeLayout topLeftBtn = getActivity().findViewById(R.id.top_nav_record_word);
        topLeftBtn.setOnClickListener(new HotWordLeftClickListener(this));

        RelativeLayout topRightBtn = getActivity().findViewById(R.id.top_nav_hot_word);
        topRightBtn.setOnClickListener(new HotWordRightClickListener(this));

        RelativeLayout searchBtn = getActivity().findViewById(R.id.top_nav_hot_search);
        searchBtn.setOnClickListener(new HotWordClickListener(this));
    }

    /**
     * Activity 创建完成后初始化视图
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        notifyChildrenVisible();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * TAB切换执行
     * @param index 索引
     */
    final void onTabChanged(int index) {
        if (index == 0) {
            currentYearText.setTextColor(getResources().getColor(R.color.theme4));
            previousYearText.setTextColor(getResources().getColor(R.color.black));
            twoYearsAgoText.setTextColor(getResources().getColor(R.color.black));
        } else if (index == 1) {
            currentYearText.setTextColor(getResources().getColor(R.color.black));
            previousYearText.setTextColor(getResources().getColor(R.color.theme4));
            twoYearsAgoText.setTextColor(getResources().getColor(R.color.black));
        } else if (index == 2) {
            currentYearText.setTextColor(getResources().getColor(R.color.black));
            previousYearText.setTextColor(getResources().getColor(R.color.black));
            twoYearsAgoText.setTextColor(getResources().getColor(R.color.theme4));
        }
        // 同步至全局变量
        MyApplication.getInstance().setLaunchMode(index);

        // 刷新当前 Tab 数据
        if (MyApplication.getInstance().getNetState() == 0) {
            TabHotWord1Fragment hotWord1Fragment = (TabHotWord1Fragment) fragments.get(0);
            hotWord1Fragment.loadData();
        } else {
            TabHotWord2Fragment hotWord1Fragment = (TabHotWord2Fragment) fragments.get(1);
            hotWord1Fragment.loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotword;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 设置为用户可见
        setUserVisibleHint(true);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }
}
