/*
 * Shows major search results read from AppDataCache.getSearchMajors as a plain list, under a title
 * built from the intent's type. onCreate sets the result layout, registers with
 * FinishActivityManager and runs initViews, which wires the toolbar to finish the screen and then
 * calls initArguments. If the cache holds no list, initArguments returns false and setup stops
 * there, leaving the title unset and the list without an adapter. Rows are bound by MajorAdapter
 * and clicks go to MajorItemClickListener2.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.FinishActivityManager;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

import java.util.List;

public class Major3ListActivity extends BaseActivity {
    final String TAG = "Major3ListActivity";

    /**
     * Binds result rows with the same ViewHolder reuse as the other major lists but never shows a
     * check icon.
     */
    public class MajorAdapter extends BaseAdapter {
        /**
         * Set once from the list size in the constructor; getCount and the last-row test rely on
         * it.
         */
        private int count;
        private LayoutInflater inflater;
        private List<MajorBean> majors;
        final Major3ListActivity activity = Major3ListActivity.this;

        @Override // android.widget.Adapter
        public long getItemId(int i) {
            return i;
        }

        public class ViewHolder {
            public ImageView checkIcon;
            public View divider;
            public TextView titleView;

            public ViewHolder() {
            }
        }

        public MajorAdapter(List<MajorBean> list, Context context) {
            this.majors = list;
            this.inflater = LayoutInflater.from(context);
            this.count = this.majors.size();
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.count;
        }

        @Override // android.widget.Adapter
        public Object getItem(int i) {
            return this.majors.get(i);
        }

        @Override // android.widget.Adapter
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates and looks up child views only for a new row; a recycled row reuses the
            // holder in its tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = this.inflater.inflate(R.layout.listitem_major, (ViewGroup) null);
                viewHolder.checkIcon = (ImageView) view.findViewById(R.id.check_icon_imageview);
                viewHolder.titleView = (TextView) view.findViewById(R.id.title_textview);
                viewHolder.divider = view.findViewById(R.id.divider);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            MajorBean majorBean = this.majors.get(i);
            // A null bean skips binding, so a recycled row keeps what it showed before.
            if (majorBean != null) {
                viewHolder.titleView.setText(majorBean.getTitle());
                // Result rows always hide the check icon, whatever getHave() returns.
                viewHolder.checkIcon.setVisibility(View.GONE);
                // Only the final row, for example row 2 of 3, loses its divider.
                if (i == this.count - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                // A fresh listener per bind keeps clicks tied to the bean currently shown.
                view.setOnClickListener(new MajorItemClickListener2(this, majorBean));
            }
            return view;
        }
    }

    private int type;
    private List<MajorBean> majors;
    private String title = "";
    private CustomToolBar toolBar;
    private MajorAdapter adapter;
    private ListView listView;
    private Context context;

    /**
     * Uses the major_result suffix for the title. It returns false only when the cache has no
     * list; an empty list still returns true and shows no rows.
     */
    private Boolean initArguments() {
        this.type = this.getIntent().getIntExtra("type", AppConstants.defaultTabIndex);
        if (this.type == AppConstants.stateIdle) {
            this.title = this.getResources().getString(R.string.major_init);
        } else if (this.type == AppConstants.stateLoading) {
            this.title = this.getResources().getString(R.string.major_preview);
        } else if (this.type == AppConstants.stateSuccess) {
            this.title = this.getResources().getString(R.string.major_success);
        } else if (this.type == AppConstants.stateError) {
            this.title = this.getResources().getString(R.string.major_error);
        }
        this.title += this.getResources().getString(R.string.major_result);
        this.majors = AppDataCache.getInstance().getSearchMajors();
        if (this.majors == null) {
            return false;
        }
        return true;
    }

    private void initViews() {
        CustomToolBar customToolBar;

        this.context = this;
        this.toolBar = (CustomToolBar) this.findViewById(R.id.major_result_toolbar);
        // Set before initArguments so the toolbar can close the screen even when there are no
        // results to show.
        this.toolBar.setOnClickListener(new FinishOnClickListener(this));
        if (!this.initArguments().booleanValue()) {
            return;
        }
        customToolBar = this.toolBar;
        customToolBar.setTitleText(this.title);
        this.listView = (ListView) this.findViewById(R.id.major_result_list);
        this.adapter = new MajorAdapter(this.majors, this.context);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_major_result);
        FinishActivityManager.getInstance().pushActivity(this);
        this.initViews();
    }
}
