/*
 * Handles a tap on one major row: unless ClickUtils flags it as a fast click, it asks the
 * adapter's host activity to load majors for that row's major_id, with AppConstants.resultOne as
 * the first argument.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class MajorItemClickListener implements View.OnClickListener {
    final MajorBean bean;
    final Major2ListActivity.MajorAdapter adapter;

    MajorItemClickListener(Major2ListActivity.MajorAdapter adapter, MajorBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        adapter.host.loadMajors(AppConstants.resultOne, bean.getMajor_id());
    }
}
