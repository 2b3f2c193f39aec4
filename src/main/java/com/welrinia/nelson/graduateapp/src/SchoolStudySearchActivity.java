/*
 * Filters the cached colleges by name as the user types, and runs an online search for the last
 * typed keyword. Colleges from every CollegeFatherBean in AppDataCache are flattened into
 * allColleges. filterColleges rebuilds filteredColleges from that list and refreshes the list
 * view, and searchOnline hands the keyword to a StudyLoadTask on a new thread.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CollegeBean;
import com.welrinia.nelson.graduateapp.bean.CollegeFatherBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

import java.util.ArrayList;
import java.util.List;

public class SchoolStudySearchActivity extends BaseActivity {
	private ListView listView;
	
	private List<CollegeBean> allColleges;

	List<CollegeBean> filteredColleges;

	private BaseAdapter adapter;

	int schoolType;
	/**
	 * Last keyword passed to filterColleges. searchOnline blanks it to "", so onDestroy sends it
	 * at most once.
	 */
	String keyword;
	
	private void loadColleges() {
		allColleges = new ArrayList<>();
		List<CollegeFatherBean> fathers = AppDataCache.getInstance().getCollegeFathers();
		if (fathers != null) {
			for (CollegeFatherBean father : fathers) {
				if (father.getList() != null) {
					allColleges.addAll(father.getList());
				}
			}
		}
		filteredColleges = new ArrayList<>();
		filteredColleges.addAll(allColleges);

		refreshList();
	}
	
	private void initSearchBox() {
		setToolbarTitle("院校搜索");
		EditText editText = (EditText) findViewById(R.id.school_keyword);
		editText.addTextChangedListener(new SchoolSearchTextWatcher(this));
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showInputMethod(editText);
		
		listView = (ListView) findViewById(R.id.college_list);
		listView.setOnItemClickListener(new SchoolSearchItemClickListener(this));
	}
	
	/**
	 * Creates the adapter on first use. listView must already be set, which is why onCreate calls
	 * initSearchBox before loadColleges.
	 */
	private void refreshList() {
		if (adapter == null) {
			adapter = new SchoolSearchAdapter(this);
			listView.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_search);
		Intent intent = getIntent();
		schoolType = intent.getIntExtra("schoolType", 0);
		
		initSearchBox();
		loadColleges();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// A keyword still pending when the screen closes is searched online with position 0.
		if (this.keyword != null && !"".equals(this.keyword)) {
			searchOnline(this.keyword, 0);
		}
	}
	
	/**
	 * Uses a case-sensitive substring match on the college name; a null or empty keyword restores
	 * the full list. For example, keyword "abc" keeps "xabcx" but not "ABC".
	 */
	void filterColleges(String keyword) {
		filteredColleges.clear();
		
		if(keyword != null && !"".equals(keyword)) {
			for (CollegeBean college : allColleges) {
				if (college.getColl_name().contains(keyword)) {
					filteredColleges.add(college);
				}
			}
		} else {
			filteredColleges.addAll(allColleges);
		}
		this.keyword = keyword;

		refreshList();
	}
	
	final void searchOnline(String keyword, int position) {
		if(keyword == null || "".equals(keyword)) {
			return;
		}
		this.keyword = "";
		
		new Thread(new StudyLoadTask(this, position, keyword)).start();
	}
}
