/*
 * Reloads the list on the adapter's activity using resultOne and the clicked major's id, ignoring
 * any click that ClickUtils.isFastClick flags.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class MajorClickListener2 implements View.OnClickListener {

    final Major1ListActivity.MajorAdapter owner;
    final MajorBean currentMajor;

    MajorClickListener2(Major1ListActivity.MajorAdapter owner, MajorBean currentMajor) {
        this.owner = owner;
        this.currentMajor = currentMajor;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        owner.activity.loadMajors(AppConstants.resultOne, currentMajor.getMajor_id());
    }
}
