/*
 * Opens the hand-in confirmation dialog when the submit bar is tapped, unless the fast-click guard
 * rejects the tap. The listener passes itself to AnswerDialogCallback, which reaches the activity
 * through it.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 点击交卷事件
 *
 */
class AnswerSubmitClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerSubmitClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(ClickUtils.isFastClick(R.id.layout_bottom_submit)){
            return;
        }
        DialogHelper.showConfirmDialogRes(this.activity.context, R.string.prompt, R.string.whether_to_hand_in_the_papers, R.string.ok_hand_in
                , new AnswerDialogCallback(this));
    }
}
