/*
 * Handles the server reply for one page of monthly daily items on TabDaily2Fragment. onSuccess
 * records the total and parses the JSON into DailyMonthBean objects. When pageNumber equals
 * AppConstants.audioSourceUk it replaces the adapter data; otherwise it appends. dailyList is kept
 * in the adapter's order because DailyTwoItemClickListener looks rows up in it by position.
 * onFailure steps the page back and ends both indicators.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.bean.DailyMonthBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

class DailyTwoDataCallback implements ResultCallback {
    final TabDaily2Fragment fragment;
    DailyTwoDataCallback(TabDaily2Fragment tabDaily2Fragment) {
        this.fragment = tabDaily2Fragment;
    }

    @Override
    public void onSuccess(String result, int totalCount) {
        this.fragment.totalCount = totalCount;
        List<DailyMonthBean> monthList = JsonUtils.fromJsonList(result, DailyMonthBean.class);
        // The total is already stored. A failed parse finishes the refresh and load-more
        // indicators and returns.
        if (monthList == null) {
            this.fragment.refreshLayout.endLoadingMore();
            this.fragment.refreshLayout.endRefreshing();
            return;
        }
        if (monthList != null) {
            // Accumulates item counts across pages: a 10-item page on top of 20 loaded items gives
            // 30.
            this.fragment.loadedCount = this.fragment.loadedCount + monthList.size();
            if (this.fragment.pageNumber == AppConstants.audioSourceUk) {
                this.fragment.refreshLayout.endRefreshing();
                this.fragment.adapter.setData(monthList);
                // Runs after setData and before the addAll below, so after a first-page load
                // dailyList mirrors just this page.
                this.fragment.dailyList.clear();
            } else {
                this.fragment.refreshLayout.endLoadingMore();
                this.fragment.adapter.addMoreData(monthList);
            }
            this.fragment.dailyList.addAll(monthList);
        } else {
            this.fragment.refreshLayout.endLoadingMore();
            this.fragment.refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onFailure(String error) {
        // After a later page, rolls the page back so the next load requests the same page again.
        if (this.fragment.pageNumber > 1) {
            this.fragment.pageNumber--;
        }
        this.fragment.refreshLayout.endLoadingMore();
        this.fragment.refreshLayout.endRefreshing();
    }
}
