/*
 * Loads function feedback one page at a time, with a new thread for each request, starting with
 * page 1 in onCreate after the views are wired. The list's load-more and item-click listeners and
 * the add button's listener are helper objects that hold this activity. updateView switches
 * between the empty layout and the list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.FeedBackBean;
import com.dorvavan.ui.widget.RefreshLayoutListView;

import java.util.ArrayList;

/**
 * Paged list of function feedback. totalCount starts at -1 before any load, and updateView shows
 * the empty view until it is positive.
 */
public class FeedBackFunctionListActivity extends BaseActivity
{
    /**
     * Package-private, like totalCount, page and refreshList, so the helper classes in this
     * package can reach them.
     */
    ArrayList<FeedBackBean> feedBacks;
    int totalCount = -1;
    int page = 1;
    RefreshLayoutListView refreshList;
    private LinearLayout emptyView;
    private BaseAdapter adapter;
    private ListView listView;

    /**
     * Each call starts its own thread running FeedbackLoadRunnable for page p, so onCreate and
     * onActivityResult return without waiting for the load.
     */
    final void loadPage(int p)
    {
        new Thread(new FeedbackLoadRunnable(this, p)).start();
    }

    private void initViews()
    {
        setToolbarTitle("功能反馈列表");
        this.emptyView = ((LinearLayout)findViewById(R.id.feedback_empty_layout));
        // 8 is View.GONE, so the empty layout stays hidden until updateView decides.
        this.emptyView.setVisibility(8);

        this.refreshList = ((RefreshLayoutListView)findViewById(R.id.feedback_refresh_list));
        this.refreshList.setEnableLoadMore(true);
        this.refreshList.init(new FeedBackLoadMoreListener(this));
        this.listView = this.refreshList.getListView();
        this.listView.setOnItemClickListener(new FeedBackItemClickListener(this));
        ((Button)findViewById(R.id.feedback_add_button)).setOnClickListener(new FeedBackAddClickListener(this));
    }

    final void updateView()
    {
        if (totalCount > 0) {
            emptyView.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            // The adapter is built once, on the first update with a positive count; later updates
            // only tell it that the data changed.
            if (adapter == null) {
                adapter = new FeedBackListAdapter(this);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 1 returning RESULT_OK (-1) resets totalCount and page, then reloads from page
        // 1.
        if ((requestCode == 1) && (resultCode == -1))
        {
            totalCount = -1;
            page = 1;
            loadPage(page);
        }
        else
        {
            // Any other request or result code goes to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_function_list);
        initViews();
        loadPage(page);
    }
}
