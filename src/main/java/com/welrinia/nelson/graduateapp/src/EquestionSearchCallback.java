/*
 * Takes the result of an exam-question search and writes it back into SearchListActivity: the
 * total, the running loaded count and the list rows. onSuccess fetches the rows for the activity's
 * current page from AppDataCache, replaces or appends the adapter data, and ends the matching
 * refresh indicator. onFailure steps the page back.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

class EquestionSearchCallback implements ResultCallback {
		final SearchListActivity activity;

		EquestionSearchCallback(SearchListActivity activity){
			this.activity = activity;
		}
		@Override
		public void onSuccess(String keyword, int total) {
			activity.total = total;
			Boolean hasVip = UserDataManager.getInstance().hasVip(AppConstants.tabIndexSecond);
			// A null list from the cache means there are no rows, so both indicators are ended,
			// since either a refresh or a load-more may have led to this call.
			List<EquestionBean> data = AppDataCache.getInstance().addEquestions(keyword, activity.page, activity.total);
			String msgText = "搜索范围仅限免费章节，您可以开通百科真题会员尽享全局搜索！";
			if (data != null){
				activity.loaded += data.size();
				// When page equals AppConstants.audioSourceUk, the adapter's rows are replaced and
				// members are shown the total. Any other page appends rows and ends load-more.
				if (activity.page == AppConstants.audioSourceUk){
					if (hasVip)
						msgText = "总共为您搜索到" + activity.total + "条数据。";
					activity.emptyText.setText(msgText);
					activity.refreshLayout.endRefreshing();
					activity.exerciseAdapter.setData(data);
				} else {
					activity.refreshLayout.endLoadingMore();
					activity.exerciseAdapter.addMoreData(data);
				}
			} else {
				activity.refreshLayout.endLoadingMore();
				activity.refreshLayout.endRefreshing();
				if (!hasVip)
					activity.emptyText.setText("搜索范围仅限免费章节，您可以开通百科真题会员尽享全局搜索！");
				else
					activity.emptyText.setText("没有相关内容，请更换关键词！");
			}
			// The empty layout is made visible on every success path, whether or not rows came
			// back.
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(String error) {
			// The page counter is stepped back after a later page, and the indicators end.
			if (activity.page > 1) {
				activity.page--;
			}
			activity.refreshLayout.endLoadingMore();
			activity.refreshLayout.endRefreshing();
		}
	}
