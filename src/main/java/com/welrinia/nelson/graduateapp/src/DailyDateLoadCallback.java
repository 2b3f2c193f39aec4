/*
 * Loads one page of exercise dates into DailyDateListActivity's paging list. On the first page it
 * resets the list and the total. It appends the beans it parsed and builds the adapter once. It
 * then tells the PagingListView whether more pages remain, advancing pageNo when they do. A failed
 * request does nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.DailyDateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题日期加载回调
 */
class DailyDateLoadCallback implements ResultCallback {

    final DailyDateListActivity activity;

    DailyDateLoadCallback(DailyDateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        // pageNo equal to audioSourceUk marks the first page. Only then is dateList cleared and
        // totalPages taken from the reply; later pages keep both.
        if (activity.pageNo == AppConstants.audioSourceUk) {
            activity.dateList.clear();

            activity.totalPages = allPages;
        }

        List arrayList = JsonUtils.fromJsonList(body, DailyDateBean.class);
        // A null or empty page ends paging: onFinishLoading is called with no more to load.
        if (arrayList == null) {
            activity.listView.onFinishLoading(false, new ArrayList());
            return;
        }

        int size = arrayList.size();
        if (size == 0) {
            activity.listView.onFinishLoading(false, arrayList);
            return;
        }

        // Null beans in the parsed page are skipped, so dateList may grow by fewer items than the
        // page holds.
        DailyDateBean bean;
        for (int i = 0; i < size; i++) {
            bean = (DailyDateBean) arrayList.get(i);
            if (bean != null) {
                activity.dateList.add(bean);
            }
        }

        // The adapter is created only on the first page. Later pages append to the same dateList
        // the adapter already wraps.
        if (activity.pageNo == AppConstants.audioSourceUk) {
            activity.adapter = activity.new DailyDateAdapter(activity.dateList, activity.context);
            activity.listView.setAdapter(activity.adapter);
        }

        // The list's item count is compared with totalPages. For example, with totalPages 30, a
        // list of 20 sets loadMore and moves pageNo to the next page, while a list of 30 stops
        // paging.
        Boolean loadMore = false;
        if (activity.dateList.size() < activity.totalPages) {
            loadMore = true;
            activity.pageNo++;
        }

        //通知分页控件执行完毕
        activity.listView.onFinishLoading(loadMore, arrayList);
    }

    @Override
    public void onFailure(String msg) {

    }
}
