/*
 * Handles the notebook screen's three controls: save, back via the subtitle, and delete via the
 * title. Save trims the entered text into activity.content and refuses empty text with a hint. It
 * then calls the add or save method that matches modeType.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class NotebookClickListener implements View.OnClickListener {

    final NotebookActivity activity;

    NotebookClickListener(NotebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        int id = view.getId();
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.btn_save) {
            // content is stored on the activity rather than passed as an argument, and the add
            // methods take no arguments. Whitespace-only input trims to empty and is rejected.
            activity.content = activity.contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(activity.content)) {
                ToastUtils.showToastById(activity.context, R.string.hint_note_empty);
                return;
            }
            // Each of the six modeType constants maps to one method. A modeType that matches none
            // of them does nothing after the empty check.
            if (activity.modeType == AppConstants.stateError || activity.modeType == AppConstants.stateEmpty) {
                activity.saveNote();
            } else if (activity.modeType == AppConstants.stateIdle) {
                activity.addExamNote();
            } else if (activity.modeType == AppConstants.stateLoading) {
                activity.addNote();
            } else if (activity.modeType == AppConstants.stateSuccess) {
                activity.addDailyNote();
            } else if (activity.modeType == AppConstants.stateRetry) {
                activity.add357ExamNote();
            } else if (activity.modeType == AppConstants.stateCancelled) {
                activity.add357EncyNote();
            }
        } else if (id == R.id.tv_subtitle) {
            // hideSoftInput runs before finish, the same order NoteClearCallback uses.
            activity.hideSoftInput();
            activity.finish();
        } else if (id == R.id.tv_notebook_title) {
            // This listener deletes without any confirmation step.
            activity.delete357UserNote();
        }
    }
}
