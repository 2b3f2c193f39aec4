/*
 * Lets the user choose a major and returns a school pick to its caller. onCreate sets up the
 * search box. loadData then starts a ChooseMajorLoader on a worker thread and requests a major
 * list from the server. Hot majors come in through deliverHotMajors, and showHotMajors shows them
 * with HotMajorAdapter. MajorAdapter binds other major lists, and its rows get
 * ChooseMajorItemClickListener. A RESULT_OK result from SchoolListActivity under request code 1 is
 * rebuilt as school_id and title, and the screen finishes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.component.SerachTextView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseMajorActivity extends BaseActivity implements View.OnClickListener {
    private ListView hotListView;
    ListView majorListView;
	MajorAdapter majorAdapter;
	private HotMajorAdapter hotAdapter;
	String keyword;

	/**
	 * Starts SchoolListActivity with the given enterType under request code 1, the only request
	 * code that onActivityResult handles.
	 */
	private void openSchoolList(int type){
        Intent intent = new Intent();
        intent.setClass(this, SchoolListActivity.class);
        intent.putExtra("enterType", type);
        startActivityForResult(intent, 1);
    }
    /**
     * The worker thread and the network request start one after the other, so the hot majors and
     * the major list may arrive in either order.
     */
    private void loadData(){
	    startWorker();
        // An empty word adds no word parameter, so this sends only type 3 and major_id 1547.
        loadMajors(3, 1547, "");
    }
    private void startWorker(){
        Thread worker = new Thread(new ChooseMajorLoader(this));
        worker.start();
    }

    private void initViews() {
        setToolbarTitle("考研专业选择");

        SerachTextView searchEdit = findViewById(R.id.flm_major_action);
        searchEdit.setOnEditorActionListener(new ChooseMajorEditorActionListener(this));
        searchEdit.setSearch_text("请输入专业名称");
    }
	@Override
	protected void onActivityResult(int p1, int p2, @Nullable Intent p3)
	{
		// Copies only school_id (0 when the extra is absent) and title from the child's result
		// into a new intent, so no other extras are passed up.
		if (1 == p1 && RESULT_OK == p2){
		    //返回学校信息
			Intent resultIntent = new Intent();
		    int schId = p3.getIntExtra("school_id", 0);
            resultIntent.putExtra("school_id", schId);
		    String title = p3.getStringExtra("title");
		    resultIntent.putExtra("title", title);
            setResult(RESULT_OK, resultIntent);
		    finish();
        }
		super.onActivityResult(p1, p2, p3);
	}
    @Override
    public void onClick(View v) {
	    // Only the ac_sch_name view is handled here; taps on any other id are ignored.
	    switch (v.getId()){
            case R.id.ac_sch_name:
                openSchoolList(AppConstants.schoolListEnterType);
                break;
        }
    }
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_majors);
        initViews();
        loadData();
    }

    // Lets the listener classes of this package start a major request.
    static void requestMajors(ChooseMajorActivity activity, int type, int majorId, String word) {
        activity.loadMajors(type, majorId, word);
    }

    // Lets the loader of this package hand over the hot majors.
    static void deliverHotMajors(ChooseMajorActivity activity, ArrayList hotMajors) {
        activity.showHotMajors(hotMajors);
    }

    /**
     * After the offline toast, the else branch sends nothing. Otherwise the params are built as in
     * ChooseCurMajorActivity: type and major_id always, and word only when it is non-null and
     * non-empty.
     */
    void loadMajors(int type, int majorId, String word) {
	    if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(ChooseMajorActivity.this, R.string.network_fail);
        }else {
            final Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("major_id", majorId);
            if (word != null && !"".equals(word)) {
                params.put("word", word);
            }
            // Each response goes to a ChooseMajorCallback built with only this activity, so the
            // request's type, major id and word are not handed to it.
            ApiRequests.fetchMajors(params, new ProgressObserver(new ChooseMajorCallback(this), ChooseMajorActivity.this));
        }
    }
    /**
     * Does nothing for a null or empty list, and the hot header is then left untouched. Otherwise
     * it shows the header, sets its title and binds the list to the hot ListView.
     */
    void showHotMajors(ArrayList<MajorBean> hotMajors){
        if (hotMajors != null && hotMajors.size() > 0){
            LinearLayout subHeader = findViewById(R.id.hext_hot_header);
            subHeader.setVisibility(View.VISIBLE);
            TextView headerTitle = findViewById(R.id.hext_hot_title);
            headerTitle.setText("热门考研专业");
            hotListView = findViewById(R.id.major_hot_list);
            hotAdapter = new HotMajorAdapter(hotMajors, this);
            hotListView.setAdapter(hotAdapter);
        }
    }
	/**
	 * Binds majors to drawer_item rows the same way as the adapter in ChooseCurMajorActivity. The
	 * count is fixed at construction from items.size().
	 */
	public class MajorAdapter extends BaseAdapter{
		final ChooseMajorActivity activity = ChooseMajorActivity.this;
		private List<MajorBean> items;
		private LayoutInflater inflater;
		private int count;
		public MajorAdapter(List<MajorBean> items, Context context){
			this.items = items;
			this.inflater = LayoutInflater.from(context);
			count = items.size();
		}
		@Override
		public int getCount(){
			return this.count;
		}
		@Override
		public Object getItem(int p1){
			return items.get(p1);
		}
		@Override
		public long getItemId(int p1){
			return p1;
		}
		@Override
		public View getView(int p1, View p2, ViewGroup p3){
			MajorViewHolder cvh;
			View view;
			if (p2 == null){
				cvh = new MajorViewHolder();
				view = inflater.inflate(R.layout.drawer_item, null);
				cvh.flagView = view.findViewById(R.id.item_flag);
				cvh.titleView = view.findViewById(R.id.item_title);
				cvh.dividerView = view.findViewById(R.id.item_divider);
				view.setTag(cvh);
			}
			else{
				cvh = (MajorViewHolder)p2.getTag();
				view = p2;
			}

			MajorBean pm = items.get(p1);
			if(pm != null){
				cvh.titleView.setText(pm.getTitle());

                // The flag shows only when getHave() equals AppConstants.resultOne. The else
                // branch clears a flag left on a recycled row.
                if (pm.getHave() == AppConstants.resultOne){
                    cvh.flagView.setVisibility(View.VISIBLE);
                }else{
                    cvh.flagView.setVisibility(View.GONE);
                }
                // Hides the divider under the last row only (position count - 1). Both branches
                // run because views are reused.
                if (p1 == count -1){
					cvh.dividerView.setVisibility(View.GONE);
				}
				else{
					cvh.dividerView.setVisibility(View.VISIBLE);
				}
				// The listener is rebuilt on each bind, so a recycled row's click uses its current
				// item.
				view.setOnClickListener(new ChooseMajorItemClickListener(this, pm));
			}
			return view;
		}
		public class MajorViewHolder{
			public ImageView flagView;
			public TextView titleView;
			public View dividerView;
		}
	}
	/**
	 * Shows the hot majors. Unlike MajorAdapter, it always shows the flag icon, and it keeps the
	 * bound item in the view holder instead of passing it to the listener.
	 */
	public class HotMajorAdapter extends BaseAdapter{
		final ChooseMajorActivity activity = ChooseMajorActivity.this;
		private List<MajorBean> items;
		private LayoutInflater inflater;
		private int count;
		public HotMajorAdapter(List<MajorBean> items, Context context){
			this.items = items;
			this.inflater = LayoutInflater.from(context);
            count = items.size();
		}
		@Override
		public int getCount(){
			return this.count;
		}
		@Override
		public Object getItem(int p1){
			return items.get(p1);
		}
		@Override
		public long getItemId(int p1){
			return p1;
		}
		@Override
		public View getView(int p1, View p2, ViewGroup p3){
            HotMajorViewHolder cvh;
			View view;
			if (p2 == null){
                cvh = new HotMajorViewHolder();
				view = inflater.inflate(R.layout.drawer_item, null);
                cvh.flagView = view.findViewById(R.id.item_flag);
                cvh.titleView = view.findViewById(R.id.item_title);
                cvh.dividerView = view.findViewById(R.id.item_divider);
				view.setTag(cvh);
			}
			else{
                cvh = (HotMajorViewHolder)p2.getTag();
				view = p2;
			}

			MajorBean pm = items.get(p1);
			if(pm != null){
			    String title = pm.getTitle();
                cvh.titleView.setText(title);
                cvh.flagView.setVisibility(View.VISIBLE);
                if (p1 == count -1){
                    cvh.dividerView.setVisibility(View.GONE);
                }
                else{
                    cvh.dividerView.setVisibility(View.VISIBLE);
                }

				// The holder is the row's tag, so storing the item here keeps it current whenever
				// a recycled row is rebound. The listener itself receives only the adapter.
				cvh.majorBean = pm;
				view.setOnClickListener(new ChooseMajorItemClickListener2(this));
			}
			return view;
		}
		public class HotMajorViewHolder{
            public ImageView flagView;
            public TextView titleView;
            public View dividerView;
			public MajorBean majorBean;
		}
	}
	
}
