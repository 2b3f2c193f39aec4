/*
 * Switches the major-choice screen to mode 1 when this tab is tapped. It recolors the two tab
 * buttons and redisplays the list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;

class MajorTabClickListener implements View.OnClickListener {
    private final ChooseCurMajorActivity activity;

    MajorTabClickListener(ChooseCurMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while mode is already 1 does nothing, so the same list is not shown again.
        if (1 != activity.mode) {
            activity.mode = 1;
            activity.leftButton.setTextColor(activity.getResources().getColor(R.color.cityColor));
            activity.rightButton.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            activity.showList();
        }
    }
}
