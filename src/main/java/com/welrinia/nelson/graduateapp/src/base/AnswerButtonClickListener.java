/*
 * Submits the free-text answer for the current question. It checks the trimmed input and stores it
 * both in fillAnswers and on the question, then shows the explanation and the result highlight. If
 * the question was in the note state, it also switches answer mode and refreshes the screen.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AnswerButtonClickListener implements View.OnClickListener {
    final BaseAnswerActivity activity;
    AnswerButtonClickListener(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion question = activity.getQuestion(activity.currentIndex);
        if (question == null) return;
        // The input is trimmed, so "  abc " is stored as "abc", and input made only of spaces
        // counts as empty and gets the toast.
        String input = activity.answerInput.getText().toString().trim();
        if (android.text.TextUtils.isEmpty(input)) {
            com.welrinia.nelson.graduateapp.util.ToastUtils.show(activity.context, R.string.at_least_one_answer);
            return;
        }
        activity.answerInput.setCursorVisible(false);
        activity.fillAnswers.set(activity.currentIndex, input);
        question.setUserAnswer(input);
        activity.hideKeyboard2();
        activity.loadExplanation(question);
        activity.highlightResult(question);
        // Only STATE_NOTE triggers the mode switch and refresh; any other state keeps the current
        // mode after the submit.
        if (activity.answerStates.get(activity.currentIndex) == AnswerConstants.STATE_NOTE) {
            activity.toggleAnswerMode();
            activity.refreshAll(false);
        }
    }
}
