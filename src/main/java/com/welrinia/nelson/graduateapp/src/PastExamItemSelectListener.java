/*
 * Forwards the option chosen in a past-exam item dialog to the activity, which loads questions for
 * the stored year in that mode.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class PastExamItemSelectListener implements DialogHelper.IntCallback {
    final PastExamListActivity activity;
    final YearBean bean;

    PastExamItemSelectListener(PastExamListActivity activity, YearBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onIndexSelected(final int index) {
        // Throttled per selected index rather than per view.
        if (ClickUtils.isFastDoubleClick(index)) return;
        activity.loadModeQuestions(bean, index);
    }
}
