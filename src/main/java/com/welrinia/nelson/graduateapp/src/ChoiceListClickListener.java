/*
 * Handles taps on the choice list's reset control by asking the user to confirm the reset in a
 * dialog. The dialog's answer goes to a LoginRequiredCallback that is built around this listener.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ChoiceListClickListener implements View.OnClickListener {
    final ChoiceListActivity activity;

    ChoiceListClickListener(ChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Throttled by the reset control's fixed id rather than the tapped view's id, so quick
        // repeat taps are dropped before a second dialog opens.
        if (ClickUtils.isFastDoubleClick(R.id.report_reset_question)) return;
        DialogHelper.showConfirmDialogRes(activity.context, R.string.reset_question, R.string.btn_cancel, R.string.btn_confirm,
                new LoginRequiredCallback(this));
    }
}
