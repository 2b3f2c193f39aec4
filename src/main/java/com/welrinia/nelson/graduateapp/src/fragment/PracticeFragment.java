package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zhouwei.library.CustomPopWindow;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.SectionListActivity;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 1 (exercises): one pager page per exercise category, a title that names the shown category
 * and opens the category popup, and the top entries (favourites, error book, search, smart
 * paper). Tapping a page opens the category's sections.
 */
public class PracticeFragment extends LazyLoadFragment {
    /**
     * Categories in page order; pages and popup rows are indexed alike.
     */
    List<CategoryBean> categories;
    /**
     * The count the category reply gave; PracticePageListener bounds its lookups by it.
     */
    int categoryCount;
    TextView titleText;
    ViewPager viewPager;
    /**
     * Arrow beside the title, pointing up while the category popup is open.
     */
    ImageView backIcon;
    /**
     * The title row; the category popup drops down below it.
     */
    View categorySwitcher;
    /**
     * The category popup built last by PracticePopupClickListener.
     */
    CustomPopWindow popupWindow;
    /**
     * Closes the category popup that is showing, if any.
     */
    final PopupWindow.OnDismissListener categoryPopup = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (popupWindow != null) {
                popupWindow.dissmiss();
            }
        }
    };
    private PracticePagerAdapter pagerAdapter;

    public static PracticeFragment newInstance() {
        return new PracticeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void initData() {
        // Visible from the start, so the first onActivityCreated loads the categories.
        setUserVisibleHint(true);
    }

    @Override
    protected void initView() {
        if (viewPager != null) {
            return;
        }
        categorySwitcher = rootView.findViewById(R.id.practice_category_switcher);
        categorySwitcher.setOnClickListener(new PracticePopupClickListener(this));
        titleText = rootView.findViewById(R.id.practice_category_title);
        backIcon = rootView.findViewById(R.id.practice_category_arrow);
        backIcon.setBackgroundResource(R.drawable.select_context_type_icon);

        View.OnClickListener topListener = new PracticeFragmentTopClickListener(this);
        rootView.findViewById(R.id.practice_error_collect).setOnClickListener(topListener);
        rootView.findViewById(R.id.practice_error_mark).setOnClickListener(topListener);
        rootView.findViewById(R.id.practice_category_search).setOnClickListener(topListener);
        rootView.findViewById(R.id.practice_smart_option).setOnClickListener(topListener);

        viewPager = rootView.findViewById(R.id.practice_view_pager);
        viewPager.addOnPageChangeListener(new PracticePageListener(this));
    }

    /**
     * The categories are requested on every show until one reply has been shown.
     */
    @Override
    protected void loadData() {
        if (pagerAdapter != null) {
            return;
        }
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.network_error);
            return;
        }
        // GET v1/category_list; results arrive in PracticeSelectCallback.
        ApiRequests.fetchCategories(new ProgressObserver(
                new PracticeSelectCallback(this, AppDataCache.getInstance()), getContext(), true));
    }

    /**
     * Fills the popup's list with the category names; a tapped row shows that category's page.
     */
    final void populateCategoryList(View popContent) {
        List<String> names = new ArrayList<>();
        if (categories != null) {
            for (CategoryBean category : categories) {
                names.add(category == null ? "" : category.getCategory_name());
            }
        }
        ListView listView = popContent.findViewById(R.id.lv_category);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.category_item, R.id.tv_category_name, names));
        listView.setOnItemClickListener(new PracticeCategoryItemClickListener(this));
    }

    /**
     * Builds the pages and shows the category last studied (is_last equals sortAscending), or the
     * first one.
     */
    final void showCategories() {
        pagerAdapter = new PracticePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        int current = 0;
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            if (category != null && category.getIs_last() == AppConstants.sortAscending) {
                current = i;
                break;
            }
        }
        viewPager.setCurrentItem(current);
        // Set here as well, since staying on page 0 reports no page change.
        if (!categories.isEmpty() && categories.get(current) != null) {
            titleText.setText(categories.get(current).getCategory_name());
        }
    }

    /**
     * One page per category with its name, description and counts.
     */
    class PracticePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_practice_category, container, false);
            CategoryBean category = categories.get(position);
            if (category != null) {
                TextView nameText = page.findViewById(R.id.practice_page_name);
                nameText.setText(category.getCategory_name());
                TextView descText = page.findViewById(R.id.practice_page_desc);
                descText.setText(category.getCategory_desc());
                TextView statsText = page.findViewById(R.id.practice_page_stats);
                statsText.setText("共" + category.getCategory_section_total() + "组，共计"
                        + category.getCategory_question_total() + "题");
            }
            page.setOnClickListener(new PracticePagerItemClickListener(this, position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Opens the sections of the page's category; without modeType, SectionListActivity lists
         * exercise sections.
         */
        void openSection(int position) {
            CategoryBean category = categories.get(position);
            if (category == null) {
                return;
            }
            Intent intent = new Intent(getContext(), SectionListActivity.class);
            intent.putExtra("categoryId", category.getCategory_id());
            startActivity(intent);
        }
    }
}
