/*
 * Click handler whose every tap closes the ChooseSchoolMainActivity it was given, through
 * closeActivity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class ChooseSchoolMainClickListener implements View.OnClickListener {
    final ChooseSchoolMainActivity activity;


    ChooseSchoolMainClickListener(ChooseSchoolMainActivity chooseSchoolMainActivity) {
        activity = chooseSchoolMainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
