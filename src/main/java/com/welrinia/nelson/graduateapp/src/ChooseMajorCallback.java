/*
 * Fills ChooseMajorActivity's list from the JSON result of a major-list request. onSuccess parses
 * the text into MajorBean objects and stops with a toast when that gives null or an empty list.
 * Otherwise it shows the search layout, sets the title and puts a new MajorAdapter on the list,
 * storing the list view and adapter in the activity's fields. onFailure does nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class ChooseMajorCallback implements ResultCallback {
    final ChooseMajorActivity activity;
    ChooseMajorCallback(ChooseMajorActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String resultJson, int resultId) {
        List<MajorBean> beans =  JsonUtils.fromJsonList(resultJson, MajorBean.class);
        // Null and an empty list take the same path: the empty message is shown, and the search
        // layout and list are not touched.
        if (beans == null || beans.size() == 0) {
            ToastUtils.showToast(activity,
                    R.string.empty_class_message);
            return;
        }
        // 加载成功
        LinearLayout searchLayout = activity.findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.VISIBLE);
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText("考研专业");
        activity.majorListView = activity.findViewById(R.id.list);
        // MajorAdapter is an inner class of the activity, so it is built through the activity
        // instance.
        activity.majorAdapter = activity.new MajorAdapter(beans, activity);
        activity.majorListView.setAdapter(activity.majorAdapter);
    }

    @Override
    public void onFailure(String message) {

    }
}
