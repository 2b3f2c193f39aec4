/*
 * Shows schools from the app-wide AppDataCache and lets the user send a keyword search for schools
 * to the server. onCreate registers the activity with FinishActivityManager and calls initViews.
 * initViews first reads the intent through loadSchools and picks the toolbar title, and only then
 * wires the clear button, the search box and the SchoolAdapter. Row clicks, the editor action, the
 * clear button and the toolbar each go to their own listener class, which is given this activity.
 * Search replies come back through SchoolResultCallback wrapped in a ProgressObserver.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.FinishActivityManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolListActivity extends BaseActivity {
	final String TAG = "SchoolListActivity";
	ListView listView;
	Context context;
	List<SchoolBean> schools;
	EditText searchEdit;
	SchoolAdapter adapter;
	private CustomToolBar toolBar;
	private ImageView clearImage;
	
	/**
	 * Read from the "enterType" extra in loadSchools. A value of 2 switches the title to the
	 * study-exam text, and the same value is sent as the "type" parameter by search.
	 */
	private int enterType;
	private int defaultEnterType;
	private int titleResId = R.string.choose_school_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		FinishActivityManager.getInstance().pushActivity(this);
		initViews();
	}
	
	/**
	 * Adapts a fixed school list to rows of item_school, reusing row views through a ViewHolder
	 * stored in each view's tag.
	 */
	public class SchoolAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Size is captured once in the constructor, so later changes to the list are not reflected
         * in getCount or in the last-row divider check.
         */
        private int count;
        private List<SchoolBean> schools;
        final SchoolListActivity activity = SchoolListActivity.this;
 
        public SchoolAdapter(List<SchoolBean> schools, Context context) {
            super();
            this.schools = schools;
            this.inflater = LayoutInflater.from(context);
            count = this.schools.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return schools.get(position);
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_school, null);
                holder.icon = (ImageView)convertView.findViewById(R.id.school_icon);
                holder.nameText = (TextView)convertView.findViewById(R.id.school_name);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            } 
            SchoolBean school = schools.get(position);

            if(school != null){
            	String title = school.getTitle();
            	holder.nameText.setText(title);
            	holder.icon.setVisibility(View.GONE);

            	// The last row hides its divider. With 5 schools, position 4 gets GONE and
            	// positions 0 to 3 get VISIBLE.
            	if (position == this.count - 1) {
                    holder.divider.setVisibility(View.GONE);
            	} else {
            		holder.divider.setVisibility(View.VISIBLE);
            	}
            	// A new listener is attached on every bind, so a recycled row opens the school it
            	// currently shows.
            	convertView.setOnClickListener(new SchoolClickListener(this, school));
            }
            
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        public class ViewHolder{
        	public TextView nameText;
            public ImageView icon;
            public View divider;
        }
	}
	
	/**
	 * Returns false when the cache holds no schools, either null or empty. That makes initViews
	 * stop before the title, search box and list are set up.
	 */
	private Boolean loadSchools() {
		Intent intent = getIntent();
		enterType = intent.getIntExtra("enterType", AppConstants.invalidTokenCode);
		defaultEnterType = intent.getIntExtra("enterType", 0);

		if (enterType == 2) {
			titleResId = R.string.choose_study_exam_title;
		} else {
			titleResId = R.string.choose_school_title;
		}

		schools = AppDataCache.getInstance().getSchools();
		if (schools == null || schools.size() == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Checks the network, then the trimmed text. An empty or whitespace-only entry only shows a
	 * notice; otherwise enterType and the word are posted, and the reply is handled by
	 * SchoolResultCallback.
	 */
	final void search() {
		if (!SignUtils.isNetworkAvailable()) {
			ToastUtils.showMessageById(context, R.string.network_error);
			return;
		}
		
		String searchStr = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(searchStr)) {
			ToastUtils.showMessageById(context, R.string.notice_search_empty);
			return;
		}
		
		Map<String, Object> param = new HashMap<>();
		param.put("type", enterType);
		param.put("word", searchStr);
		ApiRequests.fetchSchools(param, new ProgressObserver(new SchoolResultCallback(this), context));
	}
	
	private void initViews() {
		// Set first because the adapter and the search toasts use this field as their context.
		context = this;
		// 设置自定义标题
		toolBar = (CustomToolBar) findViewById(R.id.school_toolbar);
		toolBar.setOnClickListener(new SchoolBackClickListener(this));

		// When nothing is cached, only the toolbar handler is live, and searchEdit, clearImage and
		// listView stay null.
		Boolean loaded = loadSchools();
		if (!loaded) {
			return;
		}
		
		toolBar.setTitleText(getResources().getString(titleResId));
		
		clearImage = (ImageView)findViewById(R.id.clear_img);
		clearImage.setOnClickListener(new SchoolClearClickListener(this));
		
		searchEdit = (EditText)findViewById(R.id.school_edit);
		searchEdit.setOnEditorActionListener(new SchoolSearchEditorListener(this));

		listView = (ListView)findViewById(R.id.list);
		adapter = new SchoolAdapter(schools, context);
		listView.setAdapter(adapter);
	}

	/**
	 * Hides the soft keyboard using the decor view's window token. peekDecorView returns null
	 * before the window has a decor, and then nothing happens.
	 */
	protected void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View decorView = getWindow().peekDecorView();
		if (decorView != null) {
			imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		}
	}
}
