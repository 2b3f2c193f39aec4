/*
 * Sends the feedback form on tap unless ClickUtils flags a repeated click on R.id.tv_submit, which
 * is checked whatever view was tapped; otherwise FeedBackActivity.validateAndSubmit runs.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class FeedBackSubmitClickListener implements View.OnClickListener {
    final FeedBackActivity activity;
    FeedBackSubmitClickListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isRepeatedClick(R.id.tv_submit)) {
            return;// 双击事件不再处理
        }
        activity.validateAndSubmit();
    }
}
