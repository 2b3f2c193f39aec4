/*
 * Shows comment notices for one of five question categories, split into an unread tab and a read
 * tab, and opens the matching answer screen when a notice is tapped. Each category and tab pair
 * has its own entry in pageNumbers, totals and commentCache under a two-character key, so
 * returning to a pair reuses its loaded pages. requestNextPage takes the pair's next page number
 * and fetchPage runs CommentsLoadTask for it on a new thread. updateTabs and updateLoadMore redraw
 * the labels, the list and the load-more switch for a pair, and the bitmaps in bitmapCache are
 * recycled when the activity is destroyed.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.comment.api.NoticeItem;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.example.zhouwei.library.CustomPopWindow;
import com.dorvavan.ui.widget.RefreshLayoutListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsActivity extends BaseActivity implements View.OnClickListener
		, AdapterView.OnItemClickListener{

	/**
	 * Selected category, 1 to 5; it picks the title at questionTypes index categoryIndex - 1 and
	 * the answer screen in openAnswerActivity.
	 */
	int categoryIndex;
	/**
	 * 0 for the unread tab, 1 for the read tab.
	 */
	int tabIndex;
	int pageSize;
	// keyed by category followed by tab, e.g. "10"
	HashMap<String,Integer> pageNumbers = new HashMap<>(3);
	/**
	 * Last known total per key; -1 means the pair has not been loaded, which makes onClick fetch a
	 * page instead of redrawing from the cache.
	 */
	HashMap<String,Integer> totals = new HashMap<>(3);
	/**
	 * Notices loaded so far per key; null until a page is stored for the pair, and reset to null
	 * by onActivityResult.
	 */
	HashMap<String,ArrayList<NoticeItem>> commentCache = new HashMap<>(3);
	/**
	 * Avatar bitmaps keyed by image URL, filled by background loaders and recycled in onDestroy.
	 */
	HashMap<String,Bitmap> bitmapCache = new HashMap<>();

	RefreshLayoutListView refreshListView;
	/**
	 * Adapter of the comment list, replaced by updateTabs whenever the shown key changes.
	 */
	BaseAdapter adapter;
	CustomPopWindow refreshHelper;
	private ListView commentListView;
	private LinearLayout emptyLayout;
	private TextView unreadTab;
	private TextView readTab;

	/********title menu ***********/
	class QuestionType{
		private int id;
		private String name;

		private QuestionType() {
		}

		public void setId(int id){
			this.id = id;
		}

		public int getId(){
			return id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Filled in id order by initCategories, so index categoryIndex - 1 is the selected category.
	 */
	ArrayList<QuestionType> questionTypes = new ArrayList<>();

	TextView titleView;
	LinearLayout categoryLayout;
	ImageView arrowView;

	/************end top menu ******/

	String currentKey = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Results other than OK go to the superclass; an OK result with a request code other than
		// 1 is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Resets the selected pair to its unloaded state (no notices, total -1, page 0),
				// so requestNextPage fetches page 1 again.
				String key = ""+categoryIndex + tabIndex;
				commentCache.put(key, null);
				totals.put(key, -1);
				pageNumbers.put(key, 0);
				requestNextPage();
			}
		} else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		// The counters must be set first: updateTitle in initViews reads categoryIndex, and
		// requestNextPage unboxes the page number stored for the current key.
		initCounters();
		initViews();
		requestNextPage();
	}

	@Override
	public void onDestroy(){
		recycleBitmaps();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String key = ""+categoryIndex + tabIndex;
		// Taps before any page is stored, or at positions past the loaded notices, do nothing.
		if (commentCache.get(key) != null && position < commentCache.get(key).size()) {
			openAnswerActivity(commentCache.get(key).get(position).getLinkId(), commentCache
					.get(key).get(position).getSource());
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.unread_tab:
				// Clicking the tab that is already selected does nothing. A pair whose total is -1
				// has its first page fetched; otherwise its cached notices are shown again without
				// a request.
				if(tabIndex!=0) {
					unreadTab.setTextColor(getResources().getColor(R.color.orange_light_normal));
					readTab.setTextColor(getResources().getColor(R.color.black));
					tabIndex = 0;
					String key = ""+categoryIndex + tabIndex;
					if (-1 == totals.get(key))
						requestNextPage();
					else{
						updateLoadMore(categoryIndex, tabIndex);
						updateTabs(categoryIndex, tabIndex);
					}
				}
				break;
			case R.id.read_tab:
				// Works like the unread tab, with tabIndex 1.
				if(tabIndex!=1) {
					unreadTab.setTextColor(getResources().getColor(R.color.black));
					readTab.setTextColor(getResources().getColor(R.color.orange_light_normal));
					tabIndex = 1;
					String key = ""+categoryIndex + tabIndex;
					if (-1 == totals.get(key))
						requestNextPage();
					else{
						updateLoadMore(categoryIndex, tabIndex);
						updateTabs(categoryIndex, tabIndex);
					}
				}
				break;
		}
	}

	/**
	 * Recycles every cached bitmap that is not already recycled, then empties the cache, so no row
	 * may draw from these bitmaps afterwards.
	 */
	private void recycleBitmaps(){
		if (bitmapCache != null){
			for (Map.Entry<String, Bitmap> entry: bitmapCache.entrySet()){
				Bitmap bitmap = entry.getValue();
				if (bitmap != null){
					if (!bitmap.isRecycled())
						bitmap.recycle();
				}
			}
			bitmapCache.clear();
		}
	}

	/**
	 * Requests the page after the stored number for the selected pair; for example, "21" at 0
	 * gives page 1. pageNumbers itself is not changed here.
	 */
	final void requestNextPage(){
		String key = ""+categoryIndex+tabIndex;
		int pageIndex = pageNumbers.get(key);
		pageIndex += 1;
		fetchPage(categoryIndex,tabIndex,pageIndex);
	}

	/**
	 * Starts on category 1 with the unread tab. Every key from "10" to "51" begins at page 0 with
	 * total -1; a key left out here would make requestNextPage and onClick fail when they unbox a
	 * null.
	 */
	private void initCounters() {
		categoryIndex = 1;
		tabIndex = 0;
		pageSize = 15;
		pageNumbers.put("10",0); pageNumbers.put("20",0); pageNumbers.put("30",0); pageNumbers.put("40",0); pageNumbers.put("50",0);
		pageNumbers.put("11",0); pageNumbers.put("21",0); pageNumbers.put("31",0); pageNumbers.put("41",0); pageNumbers.put("51",0);

		totals.put("10",-1); totals.put("20",-1); totals.put("30",-1); totals.put("40",-1); totals.put("50",-1);
		totals.put("11",-1); totals.put("21",-1); totals.put("31",-1); totals.put("41",-1); totals.put("51",-1);
	}

	/**
	 * Builds the five-entry category menu with ids 1 to 5, sets the title and wires the back
	 * button and the title menu.
	 */
	private void initCategories() {
		Button backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new CommentsClickListener(this));

		titleView = (TextView) findViewById(R.id.new_title_tv);

		QuestionType qtype1 = new QuestionType();
		qtype1.setId(1); qtype1.setName("百科真题");

		QuestionType qtype2 = new QuestionType();
		qtype2.setId(2); qtype2.setName("百科习题");

		QuestionType qtype3 = new QuestionType();
		qtype3.setId(3); qtype3.setName("词条真题");

		QuestionType qtype4 = new QuestionType();
		qtype4.setId(4); qtype4.setName("词条习题");

		QuestionType qtype5 = new QuestionType();
		qtype5.setId(5); qtype5.setName("每日一练");

		questionTypes.add(qtype1);
		questionTypes.add(qtype2);
		questionTypes.add(qtype3);
		questionTypes.add(qtype4);
		questionTypes.add(qtype5);

		// updateTitle needs both titleView and questionTypes, which are set above.
		updateTitle();

		categoryLayout = (LinearLayout) findViewById(R.id.title_menu_layout);
		arrowView = (ImageView) findViewById(R.id.arrow_img);
		categoryLayout.setOnClickListener(new CommentsPopupClickListener(this));
	}

	private void initViews(){
		initCategories();

		unreadTab = (TextView) findViewById(R.id.unread_tab);
		unreadTab.setOnClickListener(this);
		readTab = (TextView) findViewById(R.id.read_tab);
		readTab.setOnClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		// The empty view stays hidden until updateTabs finds a pair with no notices.
		emptyLayout.setVisibility(View.GONE);

		refreshListView = (RefreshLayoutListView) findViewById(R.id.listView);
		refreshListView.setEnableLoadMore(true);
		refreshListView.init(new CommentsRefreshListener(this));
		commentListView = refreshListView.getListView();
		commentListView.setOnItemClickListener(this);
	}

	private void updateTitle() {
		// categories are numbered from 1, the list from 0
		titleView.setText(questionTypes.get(categoryIndex - 1).getName() + "--评论");
	}

	/**
	 * Load more stays on while fewer notices are cached than the total: 15 of 40 enables it, and
	 * 40 of 40 disables it. The key must already have a non-null list.
	 */
	final void updateLoadMore(int category, int tab){
		String key = ""+category + tab;
		if(commentCache.get(key).size()<totals.get(key)) {
			refreshListView.setEnableLoadMore(true);
		}
		else{
			refreshListView.setEnableLoadMore(false);
		}
	}

	/**
	 * Fills the popup's list with the categories and sends item clicks to
	 * CommentsSortItemClickListener with this activity.
	 */
	void showPopupList(View v){
		ListView popupList = (ListView) v.findViewById(R.id.question_type_listview);
		// This adapter is a local and is separate from the comment list's adapter field.
		BaseAdapter adapter = new QuestionTypeAdapter(questionTypes,this);
		popupList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		popupList.setOnItemClickListener(new CommentsSortItemClickListener(this));
	}


	/*
	fetch comments one page
	 */
	private void fetchPage(int category, int tab, int pageIndex){
		// Each page load runs CommentsLoadTask on a new thread, given the pair's category, tab,
		// page number and key.
		String key = ""+category + tab;
		new Thread(new CommentsLoadTask(this,category,tab,pageIndex,key)).start();
	}

	// refreshes the tab labels and the list if the category and tab are still the selected ones
	void updateTabs(int category, int tab) {
		if (category!=categoryIndex || tab != tabIndex){ // category or tab changed
			return;
		}
		String key = ""+category + tab;
		// An empty list shows both plain labels and the empty view, and the selected tab is still
		// highlighted.
		if (commentCache.get(key).size()<=0) {
			unreadTab.setText("未读消息");
			readTab.setText("已读消息");
			if (tab==0) {
				unreadTab.setTextColor(getResources().getColor(R.color.orange_light_normal));
				readTab.setTextColor(getResources().getColor(R.color.gray_600));
			}
			else{
				readTab.setTextColor(getResources().getColor(R.color.orange_light_normal));
				unreadTab.setTextColor(getResources().getColor(R.color.gray_600));
			}
			emptyLayout.setVisibility(View.VISIBLE);
			refreshListView.setVisibility(View.GONE);
		} else {
			// The selected tab's label carries the pair's total; for example, a total of 7 puts 7
			// in the unread label.
			if (tab==0){
				unreadTab.setText(String.format("未读消息(%d条)",totals.get(key)));
				readTab.setText("已读消息");
				unreadTab.setTextColor(getResources().getColor(R.color.orange_light_normal));
				readTab.setTextColor(getResources().getColor(R.color.gray_600));

			} else {
				unreadTab.setText("未读消息");
				readTab.setText(String.format("已读消息(%d条)",totals.get(key)));
				readTab.setTextColor(getResources().getColor(R.color.orange_light_normal));
				unreadTab.setTextColor(getResources().getColor(R.color.gray_600));
			}
			emptyLayout.setVisibility(View.GONE);
			refreshListView.setVisibility(View.VISIBLE);
			// A new adapter is set only on first display or when the pair changes; otherwise the
			// current adapter just redraws.
			if (adapter == null || !key.equals(currentKey)) {
				currentKey = key;
				adapter = new CommentsListAdapter(this);
				commentListView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Decodes the avatars for the given notices on a new thread with AvatarLoadTask.
	 */
	void preloadBitmaps(ArrayList<NoticeItem> noticeItems){
		new Thread(new AvatarLoadTask(this, noticeItems)).start();
	}

	/**
	 * Adapter for the category popup, one row per QuestionType.
	 */
	public class QuestionTypeAdapter extends BaseAdapter{
		private List<QuestionType> questionTypes;
		private LayoutInflater inflater;

		public QuestionTypeAdapter(List<QuestionType> viewModels, Context context) {
			questionTypes = viewModels;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return questionTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return questionTypes.get(position);
		}


		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			View view;
			// A recycled row carries its ViewHolder as tag, so only new rows are inflated and
			// looked up.
			if (convertView == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.layout_question_type_item, null);
				holder.titleText = (TextView) view.findViewById(R.id.titleText);
				holder.divider = view.findViewById(R.id.divider);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}

			QuestionType questionType = null;
			questionType = questionTypes.get(position);
			if (questionType != null) {
				holder.titleText.setText(questionType.getName());
			}
			// The last row hides its divider; with five categories, only position 4 does.
			if (questionTypes.size() == position + 1){
				holder.divider.setVisibility(View.GONE);
			} else{
				holder.divider.setVisibility(View.VISIBLE);
			}

			return view;
		}

		public class ViewHolder {
			public TextView titleText;
			public View divider;
		}
	}

	/**
	 * Opens the answer screen for the selected category with the question id, the source as title,
	 * from set to 1 and the comment tab. Request code 1 makes onActivityResult reload this pair
	 * when the screen returns OK.
	 */
	private void openAnswerActivity(String questionId, String source) {
		Intent intent = new Intent();

		switch (categoryIndex){
			case 1:
				intent.setClass(this, ExamAnswerOneActivity.class);
				break;
			case 2:
				intent.setClass(this, ExerciseAnswerOneActivity.class);
				break;
			case 3:
				intent.setClass(this, TranslateExamAnswerOneActivity.class);
				break;
			case 4:
				intent.setClass(this, TranslateExerciseAnswerOneActivity.class);
				break;
			case 5:
				intent.setClass(this, DailyAnswerOneActivity.class);
				break;
		}
		intent.putExtra("question_id", questionId);
		intent.putExtra("title", source);
		intent.putExtra("from", 1);
		intent.putExtra("tab_type", AnswerConstants.TAB_TYPE_COMMENT);
		startActivityForResult(intent, 1);
	}


}
