package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ItemSelectCallback implements DialogHelper.IntCallback {
    final ExamChoiceClickListener owner;

    ItemSelectCallback(ExamChoiceClickListener examChoiceClickListener) {
        owner = examChoiceClickListener;
    }

    @Override
    public void onIndexSelected(int index) {
        // Only the sourceTypeTwo option submits the paper; other indexes do nothing.
        // Repeat taps are throttled using the upload-picture view id.
        if (index == AppConstants.sourceTypeTwo) {
            if (ClickUtils.isFastClick(R.id.rl_upload_picture)) {
                return;
            }
            owner.activity.loadQuestions();
        }
    }
}
