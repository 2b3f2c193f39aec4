/*
 * Handles the choice made in the hand-in confirmation dialog. When the chosen index equals
 * AppConstants.sourceTypeTwo and the fast-click guard lets it through, it reaches the answer
 * activity through the submit listener and calls cleanSectionErrors. Any other index is ignored.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 交卷确认框回调
 *
 */
class AnswerDialogCallback implements DialogHelper.IntCallback {
    final AnswerSubmitClickListener activity;
    AnswerDialogCallback(AnswerSubmitClickListener activity){
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int which) {
        if(which == AppConstants.sourceTypeTwo){
            if(ClickUtils.isFastClick(R.id.img_like_question)){
                return;
            }
            this.activity.activity.cleanSectionErrors();
        }
    }
}
