package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.NoticeBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

/**
 * Applies one page of notices to the list and keeps a running count of loaded items. A failed
 * load-more request steps pageIndex back by one.
 */
class NoticePageCallback implements ResultCallback {

    final NoticeListActivity activity;


    NoticePageCallback(NoticeListActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        // The total is taken from the server on every call, even when parsing yields null.
        activity.totalCount = totalNum;
        List<NoticeBean> notices = JsonUtils.fromJsonList(result, NoticeBean.class);
        if (notices != null) {
            activity.loadedCount += notices.size();
            // The first page (pageIndex equal to audioSourceUk) replaces the list contents; any
            // later page is appended.
            if (activity.pageIndex == AppConstants.audioSourceUk) {
                activity.refreshLayout.endRefreshing();
                activity.noticeAdapter.setData(notices);
            } else {
                activity.refreshLayout.endLoadingMore();
                activity.noticeAdapter.addMoreData(notices);
            }
        } else {
            // A null parse result is treated as the end of the data.
            ToastUtils.showToast(activity.context, R.string.loading_end);
            activity.refreshLayout.endLoadingMore();
            activity.refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onFailure(String message) {
        if (activity.pageIndex == AppConstants.audioSourceUk) {
            activity.refreshLayout.endRefreshing();
        } else {
            activity.refreshLayout.endLoadingMore();
            activity.pageIndex--;
        }
    }
}
