/*
 * Marks a tapped notice as read: after a fast-click check it looks up the NoticeBean at the tapped
 * position and hands it to markNoticeRead.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.NoticeBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeListActivity activity;


    NoticeItemClickListener(NoticeListActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        NoticeBean notice = (NoticeBean) parent.getItemAtPosition(position);
        // A null item ends the click without calling markNoticeRead.
        if (notice == null) {
            return;
        }
        activity.markNoticeRead(notice);
    }
}
