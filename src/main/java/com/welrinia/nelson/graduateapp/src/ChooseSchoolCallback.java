/*
 * Handles the province-list response for the school chooser. It parses the JSON into provinces,
 * shows the school header and binds a province adapter to the activity's list. An empty or
 * unparsed result only shows a loading-error toast, and failures are ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.ProvinceBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class ChooseSchoolCallback implements ResultCallback {
    final ChooseSchoolActivity activity;

    ChooseSchoolCallback(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code) {

        List<ProvinceBean> provinceBeanList = JsonUtils.fromJsonList(response, ProvinceBean.class);

        // Stops on a null or empty list before any view changes, so the header stays hidden and
        // the previous adapter stays bound.
        if (provinceBeanList == null || provinceBeanList.size() == 0) {
            ToastUtils.showToast(activity, R.string.loading_error);
            return;
        }

        ((LinearLayout) activity.findViewById(R.id.school_message_layout)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.school_message_text)).setText(activity.enterType == 2 ? "考研院校" : "本(专)科院校");
        activity.schoolListView = (ListView) activity.findViewById(R.id.expandableListView);
        // ProvinceAdapter is an inner class, so creating it needs the activity instance as its
        // outer object.
        activity.provinceAdapter = activity.new ProvinceAdapter(provinceBeanList, activity);
        activity.schoolListView.setAdapter(activity.provinceAdapter);
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
