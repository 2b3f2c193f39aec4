/*
 * Takes the string picked in a DialogHelper chooser, stores it as the activity's selectedYear,
 * shows it in tv_year and turns tv_no_year black; a pick for which
 * ClickUtils.isFastClick(position) is true is ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class SchoolNameCallback implements DialogHelper.StringCallback {
    final ChooseSchoolMainActivity activity;
    final int position;
    SchoolNameCallback(ChooseSchoolMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onSelected(String year) {
        if (!ClickUtils.isFastClick(this.position)) {
            this.activity.selectedYear = year;
            ((TextView) this.activity.findViewById(R.id.tv_year)).setText(year);
            ((TextView) this.activity.findViewById(R.id.tv_no_year)).setTextColor(this.activity.getResources().getColor(R.color.text_black_color));
        }
    }
}
