/*
 * Holds a StudyFragment reference, but onClick has an empty body, so clicks routed here have no
 * effect.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

class StudyClickListener implements View.OnClickListener {

    final StudyFragment studyFragment;

    StudyClickListener(StudyFragment studyFragment) {

        this.studyFragment = studyFragment;
    }


    @Override
    public void onClick(View v) {
    }
}
