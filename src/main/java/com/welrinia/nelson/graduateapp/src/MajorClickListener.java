/*
 * Row click handler for the current-major list. It ignores rapid repeat taps, then asks the owning
 * ChooseCurMajorActivity to load majors for its current mode, passing this row's major id and
 * null.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class MajorClickListener implements View.OnClickListener {
    final ChooseCurMajorActivity.CurMajorAdapter adapter;
    final MajorBean major;

    MajorClickListener(ChooseCurMajorActivity.CurMajorAdapter curMajorAdapter, MajorBean majorBean) {
        adapter = curMajorAdapter;
        major = majorBean;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ChooseCurMajorActivity chooseCurMajorActivity = adapter.activity;
        chooseCurMajorActivity.loadMajors(chooseCurMajorActivity.mode, major.getMajor_id(), null);
    }
}
