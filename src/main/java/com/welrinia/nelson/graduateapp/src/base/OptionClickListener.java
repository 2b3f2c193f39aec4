/*
 * Handles taps on the four option rows, A to D. While loaded is set, it drops one pending click.
 * Users who are not logged in go to LoginActivity, and questions already in STATE_DONE are
 * ignored. Otherwise it works out the new selection from the tapped row and the question type, and
 * saves it in userChoices and on the question. A single choice is then graded and shown at once; a
 * multiple choice only redraws the question.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

class OptionClickListener implements View.OnClickListener {
    final BaseAnswerActivity activity;
    OptionClickListener(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // loaded swallows exactly one click: the flag is cleared here and the click is dropped.
        // ResetFlagRunnable clears the flag without dropping anything.
        if (activity.loaded) {
            activity.loaded = false;
            return;
        }
        int id = v.getId();
        // Login is checked before the question is looked up, so a logged-out tap leaves the stored
        // choice unchanged.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        BaseQuestion currentQuestion = activity.getQuestion(activity.currentIndex);
        if (currentQuestion == null) return;
        // STATE_DONE locks the question's options, so further taps do nothing.
        int currentState = activity.answerStates.get(activity.currentIndex);
        if (currentState == AnswerConstants.STATE_DONE) return;

        // The previous selection, read only by the multiple-choice branches.
        String selected = activity.userChoices.get(activity.currentIndex);
        String option = "";
        // For multiple choice, toggleOption gets true when the letter is absent and false when it
        // is present. For example, with "AC" stored, tapping C calls toggleOption(false, "AC",
        // 'C').
        switch (id) {
            case R.id.optionARow:
                if (activity.isSingleChoice(currentQuestion.getQuestionType())) option = "A";
                else if (activity.isMultipleChoice(currentQuestion.getQuestionType())) {
                    if (selected.contains("A")) option = activity.toggleOption(false, selected, 'A');
                    else option = activity.toggleOption(true, selected, 'A');
                }
                break;
            case R.id.optionBRow:
                if (activity.isSingleChoice(currentQuestion.getQuestionType())) option = "B";
                else if (activity.isMultipleChoice(currentQuestion.getQuestionType())) {
                    if (selected.contains("B")) option = activity.toggleOption(false, selected, 'B');
                    else option = activity.toggleOption(true, selected, 'B');
                }
                break;
            case R.id.optionCRow:
                if (activity.isSingleChoice(currentQuestion.getQuestionType())) option = "C";
                else if (activity.isMultipleChoice(currentQuestion.getQuestionType())) {
                    if (selected.contains("C")) option = activity.toggleOption(false, selected, 'C');
                    else option = activity.toggleOption(true, selected, 'C');
                }
                break;
            case R.id.optionDRow:
                if (activity.isSingleChoice(currentQuestion.getQuestionType())) option = "D";
                else if (activity.isMultipleChoice(currentQuestion.getQuestionType())) {
                    if (selected.contains("D")) option = activity.toggleOption(false, selected, 'D');
                    else option = activity.toggleOption(true, selected, 'D');
                }
                break;
            // An unknown view id, or a question type that is neither single nor multiple choice,
            // leaves option as "", and that empty value is still stored below.
            default: option = ""; break;
        }
        activity.userChoices.set(activity.currentIndex, option);
        currentQuestion.setUserSelectOption(option);
        // Single choice is submitted, switches mode and refreshes right away. Multiple choice stays
        // open so more letters can be added.
        if (activity.isSingleChoice(currentQuestion.getQuestionType())) {
            activity.loadExplanation(currentQuestion);
            activity.highlightResult(currentQuestion);
            activity.toggleAnswerMode();
            activity.refreshAll(false);
        } else {
            activity.showQuestion();
        }
    }
}
