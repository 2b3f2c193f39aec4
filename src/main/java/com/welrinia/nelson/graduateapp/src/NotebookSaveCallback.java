/*
 * Completes a note save: on success it shows a toast and copies the saved text into each cached
 * question whose id equals noteId. It then sets the application's ad-shown flag, hides the
 * keyboard and closes the editor.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class NotebookSaveCallback implements ResultCallback {

    final NotebookActivity activity;


    NotebookSaveCallback(NotebookActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onSuccess(String result, int totalNum) {
        ToastUtils.showToast(activity.context, R.string.successful_save);
        List<QuestionBean> questions = AppDataCache.getInstance().getQuestions();
        int questionSize = questions.size();
        // The cached beans are changed in place, so later reads of AppDataCache see the new note;
        // null entries are skipped.
        for (int loopIndex = 0; loopIndex < questionSize; loopIndex++) {
            QuestionBean question = questions.get(loopIndex);
            if (question == null)
                continue;

            // Every matching question is updated, not just the first.
            if (activity.noteId == question.getQuestion_id()) {
                question.setNote_content(activity.content);
            }
        }
        MyApplication.getInstance().setAdShown(true);
        // The keyboard is hidden before finish, while the editor is still the current screen.
        activity.hideSoftInput();
        activity.finish();
    }

    /**
     * On failure the editor stays open and the typed text remains.
     */
    @Override
    public void onFailure(String message) {
    }
}
