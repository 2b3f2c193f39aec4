/*
 * Shows paged search results for a keyword passed in the intent, with the title, adapter and
 * server call all chosen from the "modeType" extra. onCreate stops early when no searchStr is
 * given; otherwise it builds the title, the BGARefreshLayout and the list, then starts a refresh.
 * The refresh layout calls back into this activity: a pull resets page to 1 and loaded to 0, while
 * loading more advances page. Both paths go through requestData, which hands this activity to a
 * callback class chosen for each request type. Only one of the four adapter fields is created,
 * matching the branch taken in initListView.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.DailyQuestionBean;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

public class SearchListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
	private ListView listView;
	BGARefreshLayout refreshLayout;
	String title;
	/**
	 * Selects the title, adapter and request. Negative values mean a search of the whole question
	 * bank in requestData and in QuestionAdapter.
	 */
	int modeType = AppConstants.invalidTokenCode;
	/**
	 * Compared with total before each load-more; when loaded is at least total, no further page is
	 * requested.
	 */
	int loaded = 0;
	/**
	 * 1-based page number sent with each request.
	 */
	int page = 1;
	Context context;

	RelativeLayout emptyLayout;
	TextView emptyText;
	int total = 0;
	private BGARefreshViewHolder refreshViewHolder;
	String searchStr = null;
	
	QuestionAdapter questionAdapter;
	ExerciseQuestionAdapter exerciseAdapter;
	HotWordAdapter hotWordAdapter;
	DailyQuestionAdapter dailyAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list); // 显示自定义主视图布局
		context = this;

		Intent intent = getIntent();
		searchStr = intent.getStringExtra("searchStr");
		modeType = intent.getIntExtra("modeType",
				AppConstants.invalidTokenCode);
		// Without a keyword nothing below runs, so the list, the refresh layout and the empty view
		// stay unset.
		if (searchStr == null) {
			return;
		}

		initTitle();
		initRefreshLayout();
		initListView();

		page = 1;
		// initRefreshLayout must have run first, because beginRefresh uses refreshLayout.
		beginRefresh();
	}
	
	/**
	 * Any mode not matched below, including negative ones, keeps search_title_all.
	 */
	private void initTitle() {
		int titleResId = R.string.search_title_all;
		if (modeType == AppConstants.questionTypeFifteen) {
			titleResId = R.string.main_sub_exercise;
		} else if (modeType == AppConstants.questionTypeFourteen) {
			titleResId = R.string.main_sub_short;
		} else if (modeType == AppConstants.questionTypeSixteen) {
			titleResId = R.string.search_title_hot_word;
		} else if(modeType == AppConstants.questionTypeSeventeen) {
			titleResId = R.string.search_title_hot_translate;
		} else if (modeType == AppConstants.questionTypeEighteen) {
			titleResId = R.string.main_sub_entry_search;
		}  else if (modeType == AppConstants.questionTypeTwentyOne) {
			titleResId = R.string.everyday_test_mock;
		}

		title = getString(titleResId);
		setToolbarTitle(title);
		emptyLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
		emptyText = (TextView) findViewById(R.id.no_data_txt);
		emptyLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Starts the refresh animation. The layout then calls onBGARefreshLayoutBeginRefreshing, which
	 * loads page 1.
	 */
	public void beginRefresh() {
		refreshLayout.beginRefreshing();
	}
	

	private void initRefreshLayout() {
		refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_content_refresh);
		refreshLayout.setDelegate(this);
		// The second argument turns on the load-more footer of the normal refresh view holder.
		refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true);
		refreshLayout.setRefreshViewHolder(refreshViewHolder);
		refreshViewHolder.setLoadingMoreText("正在加载更多数据...");
		refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.bg_refresh_home);
		refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.bg_refresh_home);
	}
	
	private void initListView(){
		listView = (ListView)findViewById(R.id.content_list);
		// Exercise and entry-search modes share ExerciseQuestionAdapter, which branches on
		// modeType in fillData. Any other mode, including negative ones, falls through to
		// QuestionAdapter.
		if (modeType == AppConstants.questionTypeFifteen
				|| modeType == AppConstants.questionTypeEighteen) {
			exerciseAdapter = new ExerciseQuestionAdapter(context);
			listView.setAdapter(exerciseAdapter);
		} else if (modeType == AppConstants.questionTypeSeventeen || modeType == AppConstants.questionTypeSixteen) {
			hotWordAdapter = new HotWordAdapter(context);
			listView.setAdapter(hotWordAdapter);
		} else if (modeType == AppConstants.questionTypeTwentyOne) {
			dailyAdapter = new DailyQuestionAdapter(context);
			listView.setAdapter(dailyAdapter);
		} else {
			questionAdapter = new QuestionAdapter(context);
			listView.setAdapter(questionAdapter);
		}
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
	}
	
	private void requestData(){
		if (!SignUtils.isNetworkAvailable()) {
			ToastUtils.showMessageById(context, R.string.network_error);
			return;
		}

		if (!UserDataManager.getInstance().isLoggedIn()) {
			// When the user is not logged in, the page advanced by load-more is taken back. So 2
			// returns to 1, and the next attempt asks for 2 again. Both animations are stopped
			// because no request is sent.
			if (page > 1) {
				page--;
			}
			refreshLayout.endRefreshing();
			refreshLayout.endLoadingMore();
			return;
		}

		//总题库搜索
		if (modeType < 0) {
			ApiRequests.searchQuestions(searchStr, page, new ProgressObserver(new QuestionSearchCallback(this), context, true));
		} else if (modeType == AppConstants.questionTypeEighteen) {  //条目搜索
			ApiRequests.searchQuestionsByTitle(searchStr, page, new ProgressObserver(new EquestionSearchCallback(this), context, true));
		} else if (modeType == AppConstants.questionTypeTwentyOne) {  //模考题目搜索
			ApiRequests.searchQuestionsPaged(searchStr, page, new ProgressObserver(new SearchDailyCallback(this), context, true));
		} else { //专项搜索
			// Special searches send the mode's offset from questionTypeThirteen, so a modeType one
			// above that constant is sent as type 1.
			ApiRequests.searchByTypeAndTitle(modeType - AppConstants.questionTypeThirteen, searchStr, page, new ProgressObserver(new SearchResultCallback(this), context, true));
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// A pull-to-refresh restarts from page 1 with loaded reset. When offline, the animation is
		// ended at once.
		if (SignUtils.isNetworkAvailable()) {
			page = 1;
			this.loaded = 0;
			requestData();
		} else {
			ToastUtils.showMessage(context, "网络不可用");
			this.refreshLayout.endRefreshing();
		}
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false turns down the load-more, while true tells the layout that more data is
		// being loaded.
		if (SignUtils.isNetworkAvailable()) {
			// Rapid repeated triggers are ignored through ClickUtils.isFastClick.
			if (ClickUtils.isFastClick()) {
				return false;
			}

			// With total 30 and loaded 30, a notice is shown and page stays unchanged.
			if (this.loaded >= this.total) {
				ToastUtils.showMessageById(context, R.string.no_more_info);
				return false;
			}

			// page is advanced before requestData so that the request asks for the next page.
			page++;
			requestData();
			return true;
		}

		ToastUtils.showMessage(context, "网络不可用");
		return false;
	}
	
    /**
     * Renders questions from the whole-bank and special searches into item_search_result.
     */
    class QuestionAdapter extends BGAAdapterViewAdapter<QuestionBean> {

        public QuestionAdapter(Context context) {
            super(context, R.layout.item_search_result);
        }

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

		@Override
		protected void fillData(BGAViewHolderHelper holder, int position, QuestionBean item) {
			if (item == null) {
				return;
			}

			String subName = "（" + item.getCategory_name() + "-" + item.getSection_name() + "）";
			String title;

			// question_type is 1-based, so type 1 reads index 0 of the name array. Whole-bank
			// results use the short names and hide course_name; other results show the question
			// explanation there.
			if (modeType < 0) {
				title = AppConstants.shortQuestionTypeNames[item.getQuestion_type() - 1]
						+ subName;
				holder.setVisibility(R.id.course_name, View.GONE);
			} else {
				title = AppConstants.questionTypeNames[item.getQuestion_type() - 1]
						+ subName;
				holder.setVisibility(R.id.course_name, View.VISIBLE);
				holder.setText(R.id.course_name, item.getQuestion_explain());
			}
			holder.setText(R.id.title, title);
			holder.setText(R.id.desc, item.getQuestion_title());
		}
    }

    /**
     * Renders exercise and entry-search results. The two modes differ in the year field, the name
     * array and whether course_name shows, and any other mode leaves the row's views untouched.
     */
    class ExerciseQuestionAdapter extends BGAAdapterViewAdapter<EquestionBean> {

        public ExerciseQuestionAdapter(Context context) {
            super(context, R.layout.item_search_result);
        }

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

		@Override
		protected void fillData(BGAViewHolderHelper holder, int position, EquestionBean item) {
			if (item == null) {
				return;
			}

			if (modeType == AppConstants.questionTypeFifteen) {

				String subName = "（" + item.getColl_name() + "-" + item.getYear() + "）";
				String title = AppConstants.questionTypeNames[item.getQuestion_type() - 1] + subName;

				holder.setText(R.id.title, title);

				holder.setText(R.id.desc, item.getQuestion_title());
				holder.setText(R.id.course_name, item.getQuestion_explain());
				holder.setVisibility(R.id.course_name, View.VISIBLE);
			} else if (modeType == AppConstants.questionTypeEighteen) {
				String subName = "（" + item.getColl_name() + "-" + item.getColl_year() + "）";
				String title = AppConstants.allQuestionTypeNames[item.getQuestion_type() - 1] + subName;

				holder.setText(R.id.title, title);

				holder.setText(R.id.desc, item.getQuestion_title());
				holder.setVisibility(R.id.course_name, View.GONE);
			}
		}

    }

    /**
     * Renders mock-exam results into item_daily_question. Each row is titled with its mode name at
     * index question_type - 1, followed by the exercise date in full-width parentheses.
     */
    class DailyQuestionAdapter extends BGAAdapterViewAdapter<DailyQuestionBean> {

        public DailyQuestionAdapter(Context context) {
            super(context, R.layout.item_daily_question);
        }

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

		@Override
		protected void fillData(BGAViewHolderHelper holder, int position, DailyQuestionBean item) {
			if (item == null) {
				return;
			}

			String qModeStr = AppConstants.questionModeNames[item.getQuestion_type() - 1] + "（" + item.getExercise_date() + "）";
			holder.setText(R.id.title, qModeStr);
			holder.setText(R.id.desc, item.getQuestion_title());
		}
    }

    /**
     * Renders hot-word and hot-translation results. The title string switches by modeType and
     * shows the word's category in parentheses.
     */
    class HotWordAdapter extends BGAAdapterViewAdapter<HotWordBean> {

        public HotWordAdapter(Context context) {
            super(context, R.layout.item_search_result);
        }

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

		@Override
		protected void fillData(BGAViewHolderHelper holder, int position, HotWordBean item) {
			if (item == null) {
				return;
			}

			holder.setVisibility(R.id.course_name, View.GONE);
			int typeResId = R.string.main_sub_hot_word;
			if (modeType == AppConstants.questionTypeSeventeen) {
				typeResId = R.string.main_sub_hot_tranlate;
			}
			String sub = getString(typeResId) + "（" + item.getHot_word_cate() + "）";
			holder.setText(R.id.title, sub);
			holder.setText(R.id.desc, item.getHot_word());
		}
    }

}
