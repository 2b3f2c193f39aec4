/*
 * Reacts to the confirm dialog for a past-exam year. Only the button whose index equals
 * sourceTypeTwo loads that year's detail through the owning listener's activity. Repeat taps
 * within the fast-click window are dropped.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class PastExamConfirmListener implements DialogHelper.IntCallback {
    final YearClickListener task;

    PastExamConfirmListener(YearClickListener task) {
        this.task = task;
    }

    @Override
    public void onIndexSelected(final int index) {
        if (index == AppConstants.sourceTypeTwo) {
            if (ClickUtils.isFastDoubleClick(R.id.scan_question)) return;
            task.owner.activity.loadYearDetail(task.year);
        }
    }
}
