/*
 * After the read request succeeds, opens NoticeDetailActivity with the notice content, sets
 * is_read to 1 on the stored bean and redraws the list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.bean.NoticeBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class NoticeReadCallback implements ResultCallback {

    final NoticeListActivity activity;
    final NoticeBean notice;


    NoticeReadCallback(NoticeListActivity reference, NoticeBean noticeBean) {
        this.activity = reference;
        this.notice = noticeBean;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        Intent intent = new Intent(activity.context, NoticeDetailActivity.class);
        intent.putExtra("content", notice.getNotice_content());
        activity.context.startActivity(intent);
        // The local flag changes only on success, so a failed request opens nothing and leaves the
        // notice shown as unread.
        notice.setIs_read(1);
        activity.noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {

    }
}
