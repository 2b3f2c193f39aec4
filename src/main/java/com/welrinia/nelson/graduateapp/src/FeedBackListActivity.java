/*
 * Loads question feedback pages with a new background thread per request, starting with page 1
 * once initViews has wired the list. A load-more listener and an item-click listener, each holding
 * this activity, drive further loads and row taps. updateView toggles between the empty layout and
 * the list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.FeedBackBean;
import com.dorvavan.ui.widget.RefreshLayoutListView;

import java.util.ArrayList;

/**
 * Paged list of question feedback. It follows the same totalCount and empty-view rules as the
 * function list, but has no add button and no reload on result.
 */
public class FeedBackListActivity extends BaseActivity
{
    ArrayList<FeedBackBean> feedBacks;
    int totalCount = -1;
    int page = 1;
    RefreshLayoutListView refreshList;
    private LinearLayout emptyView;
    private BaseAdapter adapter;
    private ListView listView;

    /**
     * A new thread running FeedBackLoadTask is started on every call, so two calls give two loads
     * running at the same time.
     */
    final void loadPage(int p)
    {
        new Thread(new FeedBackLoadTask(this, p)).start();
    }

    private void initViews()
    {
        setToolbarTitle("题目反馈列表");

        emptyView = ((LinearLayout)findViewById(R.id.feedback_empty_layout));
        emptyView.setVisibility(View.GONE);

        refreshList = ((RefreshLayoutListView)findViewById(R.id.feedback_refresh_list));
        refreshList.setEnableLoadMore(true);

        refreshList.init(new FeedBackLoadMoreListener2(this));
        listView = refreshList.getListView();
        listView.setOnItemClickListener(new FeedBackItemClickListener2(this));
    }

    final void updateView()
    {
        if (totalCount > 0) {
            emptyView.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);

            // Created on the first positive count and reused afterwards, so later pages only
            // trigger notifyDataSetChanged.
            if (adapter == null) {
                adapter = new FeedBackAdapter(this);
                listView.setAdapter(adapter);
            }

            adapter.notifyDataSetChanged();
            return;
        }

        // Reached for a count of 0 or the initial -1, which hides the list.
        emptyView.setVisibility(View.VISIBLE);
        refreshList.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        initViews();
        loadPage(page);
    }
}
