/*
 * Lists the practice days of one month in a PagingListView. onCreate reads month and modeType from
 * the intent. It titles the screen as favourites when modeType equals resultOne and as history
 * otherwise, and attaches the load-more and item-click listeners. loadDates sends modeType and
 * month to fetchDailyDays, with DailyDateLoadCallback handling the response. DailyDateAdapter
 * renders each day and highlights the one flagged as last.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.DailyDateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.paging.listview.PagingListView;

import java.util.ArrayList;
import java.util.List;

public class DailyDateListActivity extends BaseActivity {

	PagingListView listView;
	DailyDateAdapter adapter;

	Context context;
	List<DailyDateBean> dateList;
	int pageNo = 1;
	int totalPages = 0;
	private String month = "";
	int modeType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chapter);
		context = this;
		Intent intent = getIntent();
		month = intent.getStringExtra("month");
		modeType = intent.getIntExtra("modeType",AppConstants.defaultTabIndex);
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// initViews leaves dateList empty, so this reload only happens once something else has
		// filled the list.
		if(dateList == null || dateList.size() == 0) {
			return;
		}
		loadDates();
	}

	final void loadDates() {
		if (!SignUtils.isNetworkAvailable()) {
			ToastUtils.show(context, R.string.network_unavailable_please_retry_latter);
			return;
		}
		//再次校验页码
		if(pageNo < 1) {
			pageNo = 1;
		}

		ApiRequests.fetchDailyDays(modeType,month,new ProgressObserver(new DailyDateLoadCallback(this),context,true));

	}


	private void initViews() {

		dateList = new ArrayList<>();
		listView = (PagingListView) findViewById(R.id.pagingListView);
		if (modeType == AppConstants.resultOne) {
			setToolbarTitle("每日一练（收藏）");
		} else {
			setToolbarTitle("每日一练（历史）");
		}
		// Marking that more items exist lets the list trigger DailyDateLoadMoreListener.
		listView.setHasMoreItems(true);
		listView.setPagingableListener(new DailyDateLoadMoreListener(this));
		listView.setOnItemClickListener(new DailyDateItemClickListener(this));
	}

	public class DailyDateAdapter extends com.paging.listview.PagingBaseAdapter {
		
		private List<DailyDateBean> dates;
		
		private LayoutInflater inflater;
		
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			if(dates != null) {
				return dates.size();
			}
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public DailyDateAdapter(List<DailyDateBean> dates,Context context) {
			this.dates = dates;
			this.inflater = LayoutInflater.from(context);
		}

		public class DailyDateViewHolder {
			public TextView dateText;
		}
		
		@Override
		public View getView(int position, View cview, ViewGroup parent) {
			
			// With no data, the recycled view is returned unchanged, and it may be null.
			if (dates == null || dates.size() == 0) {
				return cview;
			}

			View convertView = null;
			DailyDateViewHolder holder;
			if(cview == null) {
				
				holder = new DailyDateViewHolder();
				convertView = inflater.inflate(R.layout.chapter_item, null);
				holder.dateText = (TextView) convertView.findViewById(R.id.chapter_name);

				convertView.setTag(holder);
			
			} else {
				holder = (DailyDateViewHolder) cview.getTag();
				convertView = cview;
			}

			DailyDateBean bean = dates.get(position);
			if(bean != null) {
				// context here is the enclosing activity's field. The row reads as the exercise
				// date, a space, then the exercise_name string.
				holder.dateText.setText(bean.getExercise_date() + " " + context.getResources().getString(R.string.exercise_name));
				// Rows whose is_last equals sortAscending get the accent colour, and all others
				// get dark gray. Both branches set a colour because rows are recycled.
				if (bean.getIs_last() == AppConstants.sortAscending) {
					holder.dateText.setTextColor(getResources().getColor(R.color.colorAccent));
				} else {
					holder.dateText.setTextColor(getResources().getColor(R.color.colorDarkGray));
				}
			}
			return convertView;
		}

	}

}
