/*
 * Shows the user's notes for one of seven fixed categories in a pull-to-refresh list, with a popup
 * for picking the category. onCreate fills the category list and wires the views, and each onStart
 * reloads notes for the current categoryId, with the reply going to NoteListCallback. A pull-down
 * refresh resets loadedCount and reloads, and pull-up load-more is refused once loadedCount
 * reaches totalCount. searchNotes runs a keyword search in the current category and hands the
 * result and a title to NoteSaveCallback.
 */
package com.welrinia.nelson.graduateapp.src;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.component.MarkErrorAdapter;
import com.welrinia.nelson.graduateapp.component.MarkErrorListAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    TextView titleView;
    LinearLayout addNoteButton;
    ImageView arrowView;
    ExpandableListView expandableList;

    private ListView noteListView;//note list
    MarkErrorAdapter noteListAdapter;

    MarkErrorListAdapter noteAdapter;
    com.example.zhouwei.library.CustomPopWindow expandableHelper;

    BGARefreshLayout refreshLayout;
    private BGARefreshViewHolder refreshViewHolder;
    Context context;

    List<MarkErrorFatherBean> errorNotes = new ArrayList<>();

    /**
     * Load-more gate: once loadedCount reaches totalCount, load-more is refused. Both start at 0,
     * and a refresh sets loadedCount back to 0.
     */
    private int totalCount = 0;
    private int loadedCount = 0;

    /**
     * Category id sent with every note load and search; it starts as stateIdle, the id of the
     * first category.
     */
    int categoryId = 0;

    List<MarkErrorFatherBean> pendingNotes = new ArrayList<>();

    /**
     * The seven fixed categories shown in the popup, filled once in initViews.
     */
    List<CategoryBean> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate and again each time the activity returns to the foreground, so every
        // return reloads the current category.
        loadNotes();
    }

    private void initNoteList() {
        noteListView = (ListView) findViewById(R.id.lv_list);
        noteListAdapter = new MarkErrorAdapter(context);
        noteListView.setAdapter(noteListAdapter);
        noteListView.setOnItemClickListener(new NoteItemClickListener(this));
    }

    /**
     * Without a network only a toast is shown and the list is left as it is; otherwise the notes
     * of categoryId are requested and NoteListCallback gets the reply.
     */
    final void loadNotes() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.fetch357NoteCategories(categoryId,
                new ProgressObserver(new NoteListCallback(NoteListActivity.this), context, true));
    }


    private void initRefresh() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_list);
        refreshLayout.setDelegate(this);
        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉加载更多的样式
        refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(context, false);
        // The holder built just above gets false as its second argument, which turns the load-more
        // footer off for this layout; the notice list passes true.
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载更多数据...");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.defaultWhite);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.defaultWhite);
    }

    private void initViews() {
        // Set first, because initRefresh, initNoteList and every later toast and request read
        // context.
        context = this;

        // The default category is the first one below, whose id is also stateIdle.
        categoryId = AppConstants.stateIdle;

        CategoryBean category = new CategoryBean();
        category.setCategory_name("百科真题");
        category.setCategory_id(AppConstants.stateIdle);

        CategoryBean category1 = new CategoryBean();
        category1.setCategory_name("百科习题");
        category1.setCategory_id(AppConstants.stateLoading);

        CategoryBean category2 = new CategoryBean();
        category2.setCategory_name("每日一练");
        category2.setCategory_id(AppConstants.stateSuccess);

        CategoryBean category3 = new CategoryBean();
        category3.setCategory_name("日报热词");
        category3.setCategory_id(AppConstants.stateError);

        CategoryBean category4 = new CategoryBean();
        category4.setCategory_name("微博热词");
        category4.setCategory_id(AppConstants.stateEmpty);

        CategoryBean category5 = new CategoryBean();
        category5.setCategory_name("词条真题");
        category5.setCategory_id(AppConstants.stateRetry);

        CategoryBean category6 = new CategoryBean();
        category6.setCategory_name("词条习题");
        category6.setCategory_id(AppConstants.stateCancelled);

        // Add order is the display order in the popup, because CategoryAdapter reads this list by
        // position.
        categories.add(category);
        categories.add(category1);
        categories.add(category2);
        categories.add(category3);
        categories.add(category4);
        categories.add(category5);
        categories.add(category6);

        titleView = (TextView) findViewById(R.id.tv_title);
        // The title starts as the default category's name plus a notes suffix.
        titleView.setText(category.getCategory_name() + "--笔记");

        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new NoteListBackListener(this));

        expandableList = (ExpandableListView) findViewById(R.id.expandable_list);
        expandableList.setGroupIndicator(null); // 取消默认的分组指示图标
        addNoteButton = (LinearLayout) findViewById(R.id.add_note);
        arrowView = (ImageView) findViewById(R.id.arrow);
        addNoteButton.setOnClickListener(new NoteListClickListener(this));

        initRefresh(); // 刷新控件在语句listview前初始化
        // 初始化笔记列表
        initNoteList();
    }

    /**
     * Returning false keeps the layout out of load-more, and true lets it show the loading footer.
     * The checks run in this order: network, then fast click, then count.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return false;
        }
        if (ClickUtils.isFastClick()) {
            return false;
        }

        // This also holds when both counts are 0, as before any total is set, so load-more is
        // refused with the no-more toast.
        if (loadedCount >= totalCount) {
            ToastUtils.show(context, R.string.no_more_content);
            return false;
        }

        ToastUtils.show(context, R.string.loading);
        return true;
    }

    /**
     * parentView must be a layout that contains lv_category; each call sets a new CategoryAdapter
     * over the shared categories list.
     */
    void showCategoryPopup(View parentView) {
        ListView listView = (ListView) parentView.findViewById(R.id.lv_category);
        CategoryAdapter adapter = new CategoryAdapter(categories, context);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }


    /**
     * Both early exits call endRefreshing, because the layout is already showing its refreshing
     * header when this method is called.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            this.refreshLayout.endRefreshing();
            return;
        }
        if (ClickUtils.isFastClick()) {
            this.refreshLayout.endRefreshing();
            return;
        }

        // loadedCount goes back to 0 before the reload so the load-more gate starts again from
        // zero.
        loadedCount = 0;
        loadNotes();
    }

    /**
     * title is not sent with the search; it is handed to NoteSaveCallback along with this
     * activity. Without a network only a toast is shown.
     */
    final void searchNotes(String title, String keyword) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.searchNotes(categoryId, keyword,
                new ProgressObserver(new NoteSaveCallback(NoteListActivity.this, title), context, true));
    }

    /**
     * Popup adapter over the list passed in; it keeps that reference rather than copying it, so it
     * reads the activity's categories list directly.
     */
    public class CategoryAdapter extends BaseAdapter {

        private List<CategoryBean> categories;
        private LayoutInflater inflater;

        public CategoryAdapter(List<CategoryBean> words, Context context) {
            this.categories = words;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int i) {
            return categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CategoryViewHolder holder;
            // A row is inflated only when no recycled view is passed in; its holder rides on the
            // view tag so reused rows skip the lookups.
            if (view == null) {
                holder = new CategoryViewHolder();
                view = inflater.inflate(R.layout.category_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.tv_category_name);
                holder.divider = view.findViewById(R.id.divider);
                view.setTag(holder);
            } else {
                holder = (CategoryViewHolder) view.getTag();
            }

            CategoryBean category = categories.get(i);
            // A null entry leaves the name text as it was on the reused row.
            if (category != null) {
                holder.nameView.setText(category.getCategory_name());
            }
            // 最后一项不显示分割线
            if (categories.size() == i + 1) {
                // With 7 categories, only i = 6 hides the divider.
                holder.divider.setVisibility(View.GONE);
            } else {
                // The divider is shown again explicitly, because a reused row may have been the
                // last one and still have it hidden.
                holder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        public class CategoryViewHolder {
            public TextView nameView;
            public View divider;
        }
    }
}
