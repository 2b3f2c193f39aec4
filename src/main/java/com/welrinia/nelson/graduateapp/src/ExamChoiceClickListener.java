/*
 * Handles the exam choice list's submit button: after filtering rapid repeat taps, it shows a
 * cancel/submit confirmation dialog whose answer is handled by an ItemSelectCallback bound to this
 * listener.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ExamChoiceClickListener implements View.OnClickListener {
    final ExamChoiceListActivity activity;

    ExamChoiceClickListener(ExamChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fast-click check is keyed to the submit button's id, not the clicked view.
        if (ClickUtils.isFastClick(R.id.submit_button)) {
            return;
        }
        DialogHelper.showConfirmDialogRes(this.activity.context, R.string.dialog_exam_submit_file,
                R.string.cancle, R.string.dialog_submit,
                new ItemSelectCallback(this));
    }
}
