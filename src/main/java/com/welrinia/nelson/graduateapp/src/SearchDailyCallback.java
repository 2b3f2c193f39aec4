/*
 * Handles a daily-question search page for SearchListActivity: it adds the response to
 * AppDataCache for the current page, then replaces the adapter data on the first page or appends
 * it on later pages, and loaded counts the entries received. The text put in emptyText depends on
 * whether the user has the pageModeTwo VIP.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.DailyQuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

class SearchDailyCallback implements ResultCallback {
    final  SearchListActivity activity;
    SearchDailyCallback(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total) {
        activity.total = total;
        Boolean isVIP = UserDataManager.getInstance().hasVip(AppConstants.pageModeTwo);
        String noVIPStr = "搜索范围仅限免费章节，您可以开通任意一款会员尽享全局搜索！";
        String hasVipSearchResult = "总共为您搜索到" + activity.total + "条数据。";
        List<DailyQuestionBean> list = AppDataCache.getInstance().addDailyQuestions(response, activity.page, total);
        if (list != null) {
            // The first page is the one equal to audioSourceUk; for example, with total 37 a VIP
            // user gets hasVipSearchResult built with 37.
            if(activity.page == AppConstants.audioSourceUk) {
                activity.loaded += list.size();
                String tips = isVIP?hasVipSearchResult:noVIPStr;
                activity.emptyText.setText(tips);
                activity.refreshLayout.endRefreshing();
                activity.dailyAdapter.setData(list);
            }else{
                activity.loaded += list.size();
                activity.refreshLayout.endLoadingMore();
                activity.dailyAdapter.addMoreData(list);
            }
        } else {
            // A null list ends both indicators, since either may be active, and sets the no-result
            // text for VIP users or noVIPStr for others.
            activity.refreshLayout.endLoadingMore();
            activity.refreshLayout.endRefreshing();
            if(isVIP) {
                activity.emptyText.setText("没有相关内容，请更换关键词！");
            }else{
                activity.emptyText.setText(noVIPStr);
            }
        }
        // emptyLayout is shown on every success, whichever path ran.
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String response) {
        // Rolls page back by one after a later page. The success path never changes page.
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
        if (activity.page > AppConstants.audioSourceUk) {
            activity.page--;
        }
    }
}
