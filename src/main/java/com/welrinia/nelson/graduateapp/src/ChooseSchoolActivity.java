/*
 * Lets the user pick a school for one of two steps and passes the choice back to the caller. The
 * step comes from enterType: 1 is the default, and 2 is for graduate schools. onCreate reads
 * enterType before initViews and loadData. These set the toolbar title and request the province
 * list, and for enterType 2 they also start a ChooseSchoolLoader thread whose hot schools arrive
 * through deliverHotSchools. loadSchools queries schools by keyword or by area and always sends
 * enterType as type. A RESULT_OK result under request code 1 is copied up as school_id and title.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welrinia.nelson.graduateapp.bean.ProvinceBean;
import com.welrinia.nelson.graduateapp.bean.SchoolBean;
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

public class ChooseSchoolActivity extends BaseActivity implements View.OnClickListener {
    private ListView hotListView;
    ListView schoolListView;

	ProvinceAdapter provinceAdapter;
	private SchoolAdapter hotAdapter;
	String keyword;
	/**
	 * Read from the launching intent's enterType extra, defaulting to 1 when absent. The value 2
	 * switches the toolbar title and turns on the hot-schools worker.
	 */
	int enterType;

	private void openSchoolList(int type){
        Intent intent = new Intent();
        intent.setClass(this, SchoolListActivity.class);
        intent.putExtra("enterType", type);
        startActivityForResult(intent, 1);
    }
    private void loadData(){
	    // Hot schools load only for enterType 2, but the province request runs for every
	    // enterType.
	    if (2 == enterType){
            startWorker();
        }
        loadProvinces();
    }
    private void startWorker(){
        Thread worker = new Thread(new ChooseSchoolLoader(this));
        worker.start();
    }

    /**
     * When the network is unavailable, this shows a toast and sends no request. Otherwise the
     * ProgressObserver wraps a ChooseSchoolCallback built with this activity.
     */
    private void loadProvinces() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(ChooseSchoolActivity.this, R.string.network_fail);
        } else {
            ApiRequests.fetchProvinces(new ProgressObserver(new ChooseSchoolCallback(this), ChooseSchoolActivity.this));
        }
    }
    private void initViews() {
	    if (2 == enterType){
            setToolbarTitle("考研院校选择");
        }else{
            setToolbarTitle("本(专)科院校选择");
        }

        SerachTextView searchEdit = findViewById(R.id.flm_major_action);
        searchEdit.setOnEditorActionListener(new ChooseSchoolSearchEditorListener(this));
    }
	@Override
	protected void onActivityResult(int p1, int p2, @Nullable Intent p3)
	{
		// Copies only school_id (0 when absent) and title from the child's result into a new
		// intent, then finishes so the caller receives them.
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
        // Must run before initViews and loadData, because both of them branch on enterType.
        enterType = getIntent().getIntExtra("enterType", 1);
        initViews();
        loadData();
    }

    // Lets the loader of this package hand over the hot schools.
    static void deliverHotSchools(ChooseSchoolActivity activity, ArrayList hotSchools) {
        activity.showHotSchools(hotSchools);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it shows the hot header with a schools
     * title and binds the list through SchoolAdapter.
     */
    private void showHotSchools(ArrayList<SchoolBean> hotSchools){
        if (hotSchools != null && hotSchools.size() > 0){
	        LinearLayout subHeader = findViewById(R.id.hext_hot_header);
	        subHeader.setVisibility(View.VISIBLE);
	        TextView headerTitle = findViewById(R.id.hext_hot_title);
	        headerTitle.setText("热门考研院校");
            hotListView = findViewById(R.id.major_hot_list);
            hotAdapter = new SchoolAdapter(hotSchools, this);
            hotListView.setAdapter(hotAdapter);
        }
    }
    /**
     * Binds SchoolBean rows with the flag icon always shown. Each view holder keeps the school it
     * currently displays, and each row's click listener is built from the adapter alone. The row
     * count is fixed at construction.
     */
    public class SchoolAdapter extends BaseAdapter{
		final ChooseSchoolActivity activity = ChooseSchoolActivity.this;
		private List<SchoolBean> items;
		private LayoutInflater inflater;
		private int count;
		public SchoolAdapter(List<SchoolBean> items, Context context){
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
            SchoolViewHolder cvh;
			View view;
			if (p2 == null){
                cvh = new SchoolViewHolder();
				view = inflater.inflate(R.layout.drawer_item, null);
                cvh.flagView = view.findViewById(R.id.item_flag);
                cvh.titleView = view.findViewById(R.id.item_title);
                cvh.dividerView = view.findViewById(R.id.item_divider);
				view.setTag(cvh);
			}
			else{
                cvh = (SchoolViewHolder)p2.getTag();
				view = p2;
			}

			SchoolBean pm = items.get(p1);
			if(pm != null){
			    String title = pm.getTitle();
                cvh.titleView.setText(title);
                cvh.flagView.setVisibility(View.VISIBLE);
                // Only the last row hides its divider; with 3 schools, only position 2 does. Both
                // branches are set because rows are recycled.
                if (p1 == count -1){
                    cvh.dividerView.setVisibility(View.GONE);
                }
                else{
                    cvh.dividerView.setVisibility(View.VISIBLE);
                }

				// Updated on every bind, because a recycled row's holder would otherwise still
				// point at the school it showed before.
				cvh.school = pm;
				view.setOnClickListener(new ChooseSchoolItemClickListener(this));
			}
			return view;
		}
		public class SchoolViewHolder{
            public ImageView flagView;
            public TextView titleView;
            public View dividerView;
			public SchoolBean school;
		}
	}
	/**
	 * Binds provinces. The flag follows getHave() as in the major adapters, and each row's
	 * listener is built with the adapter and that row's province.
	 */
	public class ProvinceAdapter extends BaseAdapter {
		final ChooseSchoolActivity activity = ChooseSchoolActivity.this;
		private List<ProvinceBean> items;
		private LayoutInflater inflater;
		private int count;
		public ProvinceAdapter(List<ProvinceBean> items, Context context){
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
            ProvinceViewHolder cvh;
			View view;
			if (p2 == null){
                cvh = new ProvinceViewHolder();
				view = inflater.inflate(R.layout.drawer_item, null);
				cvh.flagView = view.findViewById(R.id.item_flag);
				cvh.titleView = view.findViewById(R.id.item_title);
                cvh.dividerView = view.findViewById(R.id.item_divider);
				view.setTag(cvh);
			}
			else{
				cvh = (ProvinceViewHolder)p2.getTag();
				view = p2;
			}

			ProvinceBean pm = items.get(p1);
			if(pm != null){
				cvh.titleView.setText(pm.getTitle());
                // The flag shows only when getHave() equals AppConstants.resultOne. The else
                // branch clears a flag left on a recycled row.
                if (pm.getHave() == AppConstants.resultOne){
                    cvh.flagView.setVisibility(View.VISIBLE);
                }else{
                    cvh.flagView.setVisibility(View.GONE);
                }
                if (p1 == count -1){
					cvh.dividerView.setVisibility(View.GONE);
				}
				else{
					cvh.dividerView.setVisibility(View.VISIBLE);
				}

				view.setOnClickListener(new ProvinceClickListener2(this, pm));
			}
			return view;
		}
		public class ProvinceViewHolder{
			public ImageView flagView;
			public TextView titleView;
            public View dividerView;
		}
	}
	
	/**
	 * When mode equals AppConstants.resultNone, the query uses the keyword field; any other mode
	 * sends querySchoolsAreaId as area_id. Every query also sends enterType as type.
	 */
	final void loadSchools(int mode, int querySchoolsAreaId){
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(ChooseSchoolActivity.this, R.string.network_fail);
        }else{
            final Map<String, Object> params = new HashMap<>();
            params.put("type", enterType);
            if (mode == AppConstants.resultNone){
                // A null or empty keyword returns silently, with no toast and no request.
                if (keyword == null || keyword.length() == 0){
                    return;
                }
                String word = keyword.trim();
                // A keyword of only spaces trims to empty. With querySchoolsAreaId 0, this shows
                // no_keyword and stops. With an area id such as 5, it goes on and sends word "".
                if (TextUtils.isEmpty(word) && querySchoolsAreaId == 0){
                    ToastUtils.show(ChooseSchoolActivity.this, R.string.no_keyword);
                    return;
                }
                params.put("word", word);
            }else{
                params.put("area_id", querySchoolsAreaId);
            }
            // The ProgressObserver wraps a SchoolListOpenCallback that gets this activity and
            // querySchoolsAreaId, even for keyword searches.
            ApiRequests.fetchSchools(params, new ProgressObserver(new SchoolListOpenCallback(this, querySchoolsAreaId), ChooseSchoolActivity.this));
        }
    }
}
