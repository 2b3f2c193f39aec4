/*
 * Handles a tap on one major row. Fast repeat taps are dropped; otherwise the row's major id and
 * title go back to the caller as an OK result and ChooseMajorActivity closes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ChooseMajorItemClickListener implements View.OnClickListener {
    final ChooseMajorActivity.MajorAdapter adapter;
    final MajorBean bean;
    ChooseMajorItemClickListener(ChooseMajorActivity.MajorAdapter adapter,MajorBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // 返回选中的专业并关闭页面
        Intent intent = new Intent();
        // The caller reads the result under the keys "major_id" and "title".
        intent.putExtra("major_id", bean.getMajor_id());
        intent.putExtra("title", bean.getTitle());
        // setResult is called before finish so the result is in place when the screen closes.
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
