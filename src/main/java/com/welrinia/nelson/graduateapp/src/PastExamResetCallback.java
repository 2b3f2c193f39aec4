/*
 * Applies a successful reset of one past-exam year. After a toast it zeroes that year's percent
 * and done count and redraws the list. It then has the activity recompute the overall percent and
 * refresh its progress text. Failure is ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class PastExamResetCallback implements ResultCallback {
    private final PastExamListActivity activity;
    private final YearBean bean;

    PastExamResetCallback(PastExamListActivity activity, YearBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        ToastUtils.showToast(activity.context, R.string.reset_question_success);
        bean.setPercent(0.0);
        bean.setUser_done_total(0);
        // The redraw and the recompute come after the bean update, so both read the zeroed values.
        activity.adapter.notifyDataSetChanged();
        activity.calculatePercent();
        activity.refreshProgressText();
    }

    @Override public void onFailure(final String rawResponse) {}
}
