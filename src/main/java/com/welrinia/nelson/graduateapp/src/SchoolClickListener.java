/*
 * Returns the clicked school to the screen that opened this list. Its id and title go into a
 * result intent set with RESULT_OK, and the activity finishes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class SchoolClickListener implements View.OnClickListener {

    final SchoolListActivity.SchoolAdapter owner;
    final SchoolBean currentSchool;

    SchoolClickListener(SchoolListActivity.SchoolAdapter owner, SchoolBean currentSchool) {
        this.owner = owner;
        this.currentSchool = currentSchool;
    }


    @Override
    public void onClick(View v) {
        // A click flagged by isFastClick is dropped, so repeated taps do not repeat setResult and
        // finish.
        if (ClickUtils.isFastClick()) return;

        Intent intent = new Intent();
        intent.putExtra("school_id", currentSchool.getSchool_id());
        intent.putExtra("title", currentSchool.getTitle());
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }

}
