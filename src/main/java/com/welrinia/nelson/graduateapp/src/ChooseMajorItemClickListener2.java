/*
 * Handles a tap on a hot-major row: after the fast-click guard, it takes the MajorBean from the
 * row's view holder tag, returns that major's id and title to the calling screen as a RESULT_OK
 * result, and closes the adapter's activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ChooseMajorItemClickListener2 implements View.OnClickListener
{
    final ChooseMajorActivity.HotMajorAdapter adapter;

    ChooseMajorItemClickListener2(ChooseMajorActivity.HotMajorAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View view)
    {
        if (ClickUtils.isFastClick())
            return;

        // The view's tag must be a HotMajorViewHolder, or this cast throws.
        MajorBean majorBean = ((ChooseMajorActivity.HotMajorAdapter.HotMajorViewHolder)view.getTag()).majorBean;
        Intent intent = new Intent();
        intent.putExtra("major_id", majorBean.getMajor_id());
        intent.putExtra("title", majorBean.getTitle());
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
