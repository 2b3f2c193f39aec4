/*
 * Applies one page of the earnings response to EarningActivity. The first page, where pageNumber
 * equals audioSourceUk, also fills totalFee and selectedType, which WithdrawClickListener2 later
 * checks. Records either replace or extend the adapter's data, and every path ends the refresh
 * layout's matching indicator.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.EarningBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EarningLoadCallback implements ResultCallback {

    final EarningActivity activity;

    EarningLoadCallback(EarningActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        // totalPages is set before parsing, so it changes even when the JSON below fails.
        activity.totalPages = totalNum;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (activity.pageNumber == AppConstants.audioSourceUk) {
                // total_fee is kept in message and shown in tvAvailable, while cur_fee becomes
                // both totalFee and the tvTotalEarning text.
                activity.message = jsonObject.getString("total_fee");
                String curFee = jsonObject.getString("cur_fee");
                activity.totalFee = Double.parseDouble(curFee);
                // is_cash is kept in selectedType; a value of 1 makes WithdrawClickListener2
                // refuse a new withdrawal.
                activity.selectedType = jsonObject.getInt("is_cash");
                activity.tvTotalEarning.setText(curFee);
                activity.tvAvailable.setText(activity.message);
            }
            List<EarningBean> records = JsonUtils.fromJsonList(jsonObject.getString("list"), EarningBean.class);
            if (records != null) {
                // loadedPages grows by the record count, not by one: pages of 10 and then 7
                // records leave it at 17.
                activity.loadedPages += records.size();
                // The audioSourceUk page replaces the list contents; any other page is appended.
                if (activity.pageNumber == AppConstants.audioSourceUk) {
                    activity.refreshLayout.endRefreshing();
                    activity.adapter.setData(records);
                } else {
                    activity.refreshLayout.endLoadingMore();
                    activity.adapter.addMoreData(records);
                }
            } else {
                // With no list, both indicators are ended, since either one may be running.
                activity.refreshLayout.endLoadingMore();
                activity.refreshLayout.endRefreshing();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.refreshLayout.endLoadingMore();
            activity.refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onFailure(String message) {
        // A failure after a later page steps pageNumber back by one.
        if (activity.pageNumber > 1) {
            activity.pageNumber--;
        }
        // Both indicators end whether or not the page number was stepped back.
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
    }
}
