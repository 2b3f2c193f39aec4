/*
 * Closes SchoolListActivity on tap unless ClickUtils.isRepeatedClick reports a repeat for the
 * tapped view's own id.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class SchoolBackClickListener implements View.OnClickListener {
    final SchoolListActivity activity;
    SchoolBackClickListener(SchoolListActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isRepeatedClick(v.getId())) {
            return;
        }
        activity.finish();
    }
}
