/*
 * Handles a tap on one of the four answer options in the daily question screen. A logged-out user
 * is sent to login instead. Otherwise, if a question is loaded and not yet answered, the activity
 * checks the tapped option letter, the result is stored on the question, and the view refreshes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class DailyAnswerOptionClickListener implements View.OnClickListener {

    final DailyAnswerFragmentActivity activity;

    DailyAnswerOptionClickListener(DailyAnswerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        String option = "";
        int viewId = view.getId();
        // Login is checked first, so a logged-out tap never touches question state.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        if (activity.currentQuestion == null) {
            return;
        }
        // isRight stays at sortNone until an answer is given, so this blocks a second answer to
        // the same question.
        if (activity.isRight != AppConstants.sortNone) {
            return;
        }
        // An id outside the four options leaves option as the empty string, and that empty string
        // is still passed to checkAnswer.
        switch (viewId) {
            case R.id.option_a:
                option = "A";
                break;
            case R.id.option_b:
                option = "B";
                break;
            case R.id.option_c:
                option = "C";
                break;
            case R.id.option_d:
                option = "D";
                break;
        }
        activity.isRight = activity.checkAnswer(option);
        activity.currentQuestion.updateAnswer(option, activity.isRight);
        activity.refreshAnswerView();
    }
}
