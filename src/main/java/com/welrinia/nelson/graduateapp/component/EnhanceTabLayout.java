/*
 * Wraps a TabLayout whose tabs are custom views, each with a title TextView and an indicator view,
 * and recolours those views itself when a tab is selected. Styling attributes are read once during
 * init. addTab inflates a tab view with them and keeps it in customViews in tab order. The nested
 * TabSelectionListener walks that list, giving the selected position the selected colour and a
 * visible indicator and every other tab the unselected colour and a hidden indicator. The setup
 * methods register such a listener, which also moves an optional ViewPager and can pass the tab's
 * view to a click listener.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {

    TabLayout tabLayout;
    /**
     * 底部指示线的颜色
     */
    int indicatorColor;
    /**
     * 未被选中字体的颜色
     */
    int unselectedTextColor;
    /**
     * 被选中字体的颜色
     */
    int selectedTextColor;
    /**
     * 底部导航栏模式
     */
    private int tabMode;
    /**
     * 导航栏标题文字大小
     */
    private int tabTextSize;
    /**
     * 底部导航指示器的高
     */
    private int indicatorHeight;
    /**
     * 底部导航指示器的宽
     */
    private int indicatorWidth;
    /**
     * titles and customViews grow together in addTab. An index in customViews matches a TabLayout
     * position only while every tab is added through addTab.
     */
    private List<String> titles;
    private List<View> customViews;

    public EnhanceTabLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 添加事件监听
     * @param onTabSelectedListener 事件
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * 获取自定义控件列表
     * @return 控件列表
     */
    public List<View> getCustomViewList() {
        return customViews;
    }

    /**
     * 获取内置的TabLayout
     * @return TabLayout
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 设定viewpager
     * @param viewPager 翻页控件
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(viewPager, this));
    }

    /**
     * 初始化tablayout样式
     * @param context   上下文对象
     * @param attrs     属性
     */
    private void init(Context context, AttributeSet attrs) {
        //读取配置字段
        readAttributes(context, attrs);
        titles = new ArrayList<>();
        customViews = new ArrayList<>();
        // With attachToRoot true the layout becomes a child of this FrameLayout, and the returned
        // view is this layout, which findViewById then searches.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_top_tab_layout, this, true);
        //tabLayout初始化
        tabLayout = view.findViewById(R.id.tab_layout);
        // tabMode comes from attribute index 6, defaulting to 2; only 1 gives fixed tabs, and any
        // other value gives scrollable tabs.
        if (tabMode == 1) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // This is the package-level TabSelectionListener class, not the nested one, which has no
        // one-argument constructor.
        tabLayout.addOnTabSelectedListener(new com.welrinia.nelson.graduateapp.component.TabSelectionListener(this));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        // The indicator and selected text colours default to the start_blue colour resource.
        indicatorColor = typedArray.getColor(0, context.getResources().getColor(R.color.start_blue));
        unselectedTextColor = typedArray.getColor(4, Color.parseColor("#666666"));
        selectedTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.start_blue));
        // Indicator height defaults to 1px and width to 0. A width of 0 leaves the indicator at
        // its layout size, because createTabView only resizes it when the width is positive.
        indicatorHeight = typedArray.getDimensionPixelSize(1, 1);
        indicatorWidth = typedArray.getDimensionPixelSize(2, 0);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // The dimension arrives in pixels and is divided by scaledDensity to get sp for
        // TextView.setTextSize. Example: scaledDensity 3 and a 39px attribute give 13, which is
        // also the default.
        tabTextSize = Math.round(typedArray.getDimension(5, 13 * scaledDensity) / scaledDensity);
        tabMode = typedArray.getInt(6, 2);
        typedArray.recycle();
    }

    /**
     * 为tab导航添加点击事件
     * @param viewPager 翻页界面
     * @param clickListener 事件监听
     */
    public void setupWithViewPagerAndClickListener(@Nullable ViewPager viewPager, @Nullable OnClickListener clickListener) {
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(viewPager, this, clickListener));
    }

    /**
     * 添加导航文字布局
     * @param string 标题
     */
    public void addTab(String string) {
        titles.add(string);
        View tabView = createTabView(getContext(), string, indicatorWidth, indicatorHeight, tabTextSize);
        // The view is stored before addTab because TabLayout selects the first tab added. The
        // resulting onTabSelected callback reads customViews and must already find this view
        // there.
        customViews.add(tabView);
        TabLayout tabLayout = this.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    public static View createTabView(Context context, String title, int indicatorWidth, int indicatorHeight, int tabTextSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_top_tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_view);
        // The indicator is resized only when a positive width was configured; otherwise the
        // layout's own size stays.
        if (indicatorWidth > 0) {
            View item_indicator = view.findViewById(R.id.item_indicator);
            ViewGroup.LayoutParams layoutParams = item_indicator.getLayoutParams();
            layoutParams.width = indicatorWidth;
            layoutParams.height = indicatorHeight;
            item_indicator.setLayoutParams(layoutParams);
        }
        // setTextSize(float) reads the value as sp, which is why readAttributes converted it.
        textView.setTextSize(tabTextSize);
        textView.setText(title);
        return view;
    }

    /**
     * TabLayout tab导航栏添加事件监听
     */
    public static class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        private final ViewPager viewPager;

        /**
         * The layout is held through a WeakReference and read on every selection.
         */
        private final WeakReference<EnhanceTabLayout> layoutRef;

        private final OnClickListener clickListener;

        public TabSelectionListener(ViewPager viewPager, EnhanceTabLayout layout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layout);
            this.clickListener = null;
        }

        public TabSelectionListener(ViewPager viewPager, EnhanceTabLayout layout, OnClickListener clickListener) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layout);
            this.clickListener = clickListener;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Order on each selection: the click listener first, then the page change, then
            // recolouring of every tab view.
            if (clickListener != null) {
                clickListener.onClick(tab.view);
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            EnhanceTabLayout target = layoutRef.get();
            if (layoutRef != null) {
                List<View> customViews = target.getCustomViewList();
                if (customViews == null || customViews.size() == 0) {
                    return;
                }
                // Every stored tab view is visited. A null entry ends the loop, so later tabs keep
                // their old colours.
                for (int i = 0; i < customViews.size(); i++) {
                    View view = customViews.get(i);
                    if (view == null) {
                        return;
                    }
                    TextView tab_item_text = view.findViewById(R.id.tab_item_view);
                    View item_indicator = view.findViewById(R.id.item_indicator);
                    // Example with three tabs and position 1 selected: tab 1 gets the selected
                    // colour and a visible indicator, while tabs 0 and 2 get the unselected colour
                    // and an INVISIBLE indicator, which still takes up its space.
                    if (i == tab.getPosition()) {
                        tab_item_text.setTextColor(target.selectedTextColor);
                        item_indicator.setBackgroundColor(target.indicatorColor);
                        item_indicator.setVisibility(View.VISIBLE);
                    } else {
                        tab_item_text.setTextColor(target.unselectedTextColor);
                        item_indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        /**
         * Nothing is needed here, because onTabSelected repaints all tabs at once.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
