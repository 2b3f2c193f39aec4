/*
 * Click handler that asks for confirmation before clearing answers or leaving, and picks the
 * prompt text from hintType.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class ClearClickListener implements View.OnClickListener {
    final BaseAnswerActivity activity;
    ClearClickListener(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // The fast-click guard is keyed on R.id.right_view, not on the id of the clicked view.
        if (ClickUtils.isFastClick(R.id.right_view)) return;
        // TYPE_EXIT picks the exit prompt; every other hintType falls back to the clear-answer
        // prompt.
        int resId = activity.hintType == AnswerConstants.TYPE_EXIT ? R.string.exit_dayanti_hint : R.string.clear_answer;
        // The second button answers sourceTypeTwo, which VoiceSettingListener acts on.
        DialogHelper.showConfirmDialogRes(activity.context, resId, R.string.cancle,
                R.string.confirm, new VoiceSettingListener(this));
    }
}
