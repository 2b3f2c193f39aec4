/*
 * Handles a successful note-removal response for NotebookActivity. It shows a hint, then clears
 * the note title and content on every cached item whose id matches activity.noteId. modeType picks
 * the cached list: exam questions for stateIdle or stateRetry, questions for stateLoading,
 * stateSuccess or stateCancelled, and hot words for stateError or stateEmpty. It then sets the
 * application's ad flag, hides the keyboard and finishes the activity.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

class NoteClearCallback implements ResultCallback {

    final NotebookActivity activity;

    NoteClearCallback(NotebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int source) {

        ToastUtils.showToastById(activity.context, R.string.hint_note_removed);
        // The cache is edited in place, so anything that reads AppDataCache later sees the note
        // cleared without a reload.
        if (activity.modeType == AppConstants.stateIdle || activity.modeType == AppConstants.stateRetry) {
            List<EquestionBean> questions = AppDataCache.getInstance().getEquestions();
            int questionCount = questions.size();
            for (int i = 0; i < questionCount; i++) {
                EquestionBean question = questions.get(i);
                // Null entries are skipped. The loop never breaks, so every matching entry is
                // cleared, not only the first.
                if (question == null) {
                    continue;
                }
                if (activity.noteId == question.getQuestion_id()) {
                    question.setNote_title("");
                    question.setNote_content("");
                }
            }
        } else if (activity.modeType == AppConstants.stateLoading || activity.modeType == AppConstants.stateSuccess
                || activity.modeType == AppConstants.stateCancelled) {
            List<QuestionBean> questions = AppDataCache.getInstance().getQuestions();
            int questionCount = questions.size();
            for (int i = 0; i < questionCount; i++) {
                QuestionBean question = questions.get(i);
                if (question == null) {
                    continue;
                }
                if (activity.noteId == question.getQuestion_id()) {
                    question.setNote_title("");
                    question.setNote_content("");
                }
            }
        } else if (activity.modeType == AppConstants.stateError || activity.modeType == AppConstants.stateEmpty) {
            // Hot words are matched on getId rather than on a question id.
            List<HotWordBean> hotwords = AppDataCache.getInstance().getHotWords();
            int count = hotwords.size();
            for (int i = 0; i < count; i++) {
                HotWordBean word = hotwords.get(i);
                if (word == null) {
                    continue;
                }
                if (activity.noteId == word.getId()) {
                    word.setNote_title("");
                    word.setNote_content("");
                }
            }
        }
        // These last three steps run for every modeType, including one that matches no branch
        // above.
        MyApplication.getInstance().setAdShown(true);
        activity.hideSoftInput();
        activity.finish();
    }

    /**
     * A failure leaves the cache and the screen untouched and shows nothing.
     */
    @Override
    public void onFailure(final String message) {

    }
}
