/*
 * Returns the school picked in a list row to whoever started the chooser: the row holder comes
 * from the clicked view's tag, its school's id and title go back as the RESULT_OK extras, and the
 * chooser finishes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ChooseSchoolItemClickListener implements View.OnClickListener {
    final ChooseSchoolActivity.SchoolAdapter adapterHolder;

    ChooseSchoolItemClickListener(ChooseSchoolActivity.SchoolAdapter adapter) {
        adapterHolder = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Each row view must carry its SchoolViewHolder as the view tag for this cast to work.
        ChooseSchoolActivity.SchoolAdapter.SchoolViewHolder holder = (ChooseSchoolActivity.SchoolAdapter.SchoolViewHolder) v.getTag();
        SchoolBean schoolBean = holder.school;
        Intent intent = new Intent();
        intent.putExtra("school_id", schoolBean.getSchool_id());
        intent.putExtra("title", schoolBean.getTitle());
        adapterHolder.activity.setResult(Activity.RESULT_OK, intent);
        adapterHolder.activity.finish();
    }
}
