/*
 * Handles a search result page for SearchListActivity in three modes: questionTypeFourteen yields
 * QuestionBean results, questionTypeFifteen EquestionBean results, and questionTypeSixteen or
 * Seventeen HotWordBean results, each parsed through AppDataCache into that mode's own adapter.
 * Every mode follows the same steps: the first page replaces the adapter data and shows the total,
 * later pages are appended, and a null list ends both indicators with the no-result text.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

class SearchResultCallback implements ResultCallback {
    final SearchListActivity activity;
    SearchResultCallback(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total) {
        // total is stored before the mode check so the count text uses this response's value.
        activity.total = total;
        // For any other modeType nothing is parsed, and only total and emptyLayout change.
        if (activity.modeType == AppConstants.questionTypeFourteen) {
            List<QuestionBean> list = AppDataCache.getInstance().addQuestions(response, activity.page, total);
            if (list != null ) {
                // The first page is the one equal to audioSourceUk; it ends the refresh and
                // replaces the data, so total 12 puts a message with 12 into emptyText.
                if(activity.page == AppConstants.audioSourceUk) {
                    // loaded grows by each page's size, so pages of 20 and 20 give 40.
                    activity.loaded += list.size();
                    String hasVipSearchResult = "总共为您搜索到" + activity.total + "条数据。";
                    activity.emptyText.setText(hasVipSearchResult);
                    activity.refreshLayout.endRefreshing();
                    activity.questionAdapter.setData(list);
                }else{
                    // Later pages end load-more and append, so earlier entries stay in the
                    // adapter.
                    activity.loaded += list.size();
                    activity.refreshLayout.endLoadingMore();
                    activity.questionAdapter.addMoreData(list);
                }
            } else {
                // A null list ends both indicators because either a refresh or a load-more may be
                // in progress.
                activity.refreshLayout.endLoadingMore();
                activity.refreshLayout.endRefreshing();
                activity.emptyText.setText("没有相关内容，请更换关键词！");
            }
        } else if (activity.modeType == AppConstants.questionTypeFifteen) {
            // Same steps as the question mode, using the exercise adapter.
            List<EquestionBean> list = AppDataCache.getInstance().addEquestions(response, activity.page, total);
            if (list != null) {
                if(activity.page == AppConstants.audioSourceUk) {
                    activity.loaded += list.size();
                    String hasVipSearchResult = "总共为您搜索到" + activity.total + "条数据。";
                    activity.emptyText.setText(hasVipSearchResult);
                    activity.refreshLayout.endRefreshing();
                    activity.exerciseAdapter.setData(list);
                }else{
                    activity.loaded += list.size();
                    activity.refreshLayout.endLoadingMore();
                    activity.exerciseAdapter.addMoreData(list);
                }
            } else {
                activity.refreshLayout.endLoadingMore();
                activity.refreshLayout.endRefreshing();
                activity.emptyText.setText("没有相关内容，请更换关键词！");
            }
        } else if (activity.modeType == AppConstants.questionTypeSixteen || activity.modeType == AppConstants.questionTypeSeventeen) {
            // Both hot-word modes share hotWordAdapter and the same cache call.
            List<HotWordBean> list = AppDataCache.getInstance().addHotWords(response, activity.page, total);
            if (list != null) {
                if(activity.page == AppConstants.audioSourceUk) {
                    activity.loaded += list.size();
                    String hasVipSearchResult = "总共为您搜索到" + activity.total + "条数据。";
                    activity.emptyText.setText(hasVipSearchResult);
                    activity.refreshLayout.endRefreshing();
                    activity.hotWordAdapter.setData(list);
                }else{
                    activity.loaded += list.size();
                    activity.refreshLayout.endLoadingMore();
                    activity.hotWordAdapter.addMoreData(list);
                }
            } else {
                activity.refreshLayout.endLoadingMore();
                activity.refreshLayout.endRefreshing();
                activity.emptyText.setText("没有相关内容，请更换关键词！");
            }
        }
        // emptyLayout is made visible on every success, even for a modeType that matched no
        // branch.
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String response) {
        // Rolls page back by one after a later page. Success never changes page.
        if (activity.page > 1) {
            activity.page--;
        }
        // Both indicators are ended because the failed request may have been a refresh or a
        // load-more.
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
    }
}
