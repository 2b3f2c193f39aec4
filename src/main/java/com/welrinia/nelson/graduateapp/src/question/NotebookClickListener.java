/*
 * Opens NotebookActivity for the current question on AnswerActivity, passing the question's id and
 * its existing note text. Taps are ignored when no question is loaded or when they come too fast.
 * A user without the VIP for tabIndexFirst gets a confirm dialog instead.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.NotebookActivity;

class NotebookClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    NotebookClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentQuestion == null) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The dialog's choice goes to NotebookLoginCallback, and the notebook does not open on
        // this tap.
        if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexFirst)) {
            DialogHelper.showConfirmDialog(activity.context, activity.context.getString(R.string.vip_packge_expired), 0, 0, new NotebookLoginCallback(NotebookClickListener.this));
            return;
        }
        Intent intent = new Intent(activity.context, NotebookActivity.class);
        // NotebookActivity receives stateLoading as its mode, along with the question id and note
        // content as the other two extras.
        intent.putExtra("modeType", AppConstants.stateLoading);
        intent.putExtra("id", activity.currentQuestion.getQuestion_id());
        intent.putExtra("content", activity.currentQuestion.getNote_content());
        activity.startActivity(intent);
    }
}
