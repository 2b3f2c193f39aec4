/*
 * Records the option a user picks on AnswerActivity, updates local state and styles, then sends
 * the pick to the server. onClick maps the tapped view to an index, checks login and answer state,
 * and stores the result of checkAnswer. It then calls submitAnswer, whose response goes to
 * AnswerFavoriteStateListener.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

class AnswerOptionClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerOptionClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 提交所选答案到服务器
     *
     * @param index 选择的答案下标 ： 1，2，3，4
     */
    private void submitAnswer(int index) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(activity.context, R.string.network_error);
            return;
        }
        if (activity.currentQuestion == null) {
            return;
        }
        // 服务器选项答案
        ApiRequests.submitAnswerOption(activity.currentQuestion.getQuestion_id(), index, new ProgressObserver(new AnswerFavoriteStateListener(AnswerOptionClickListener.this), activity.context));
    }

    @Override
    public void onClick(View v) {
        // A click flagged as coming from a swipe is consumed here and the flag is cleared, so only
        // that one click is skipped.
        if (activity.fromSwipe) {
            activity.fromSwipe = false;
            return;
        }
        // The four option views map to indexes 1 to 4. Any other view id leaves index at 0, and
        // that 0 is still passed to checkAnswer and submitAnswer.
        int index = 0;
        int id = v.getId();
        if (id == R.id.answer_option_one) {
            index = 1;
        } else if (id == R.id.answer_option_two) {
            index = 2;
        } else if (id == R.id.answer_option_three) {
            index = 3;
        } else if (id == R.id.answer_option_four) {
            index = 4;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        if (activity.currentQuestion == null) {
            return;
        }
        // Only a question whose state is still sortNone accepts a pick, so a second tap after
        // answering is ignored.
        if (activity.answerState != AppConstants.sortNone) {
            return;
        }

        // A negative modeType stores the result on currentAnswer; any other mode stores it on
        // currentQuestion. Either way the stored answer is the index as a string, for example "3".
        if (activity.modeType < 0) {
            activity.answerState = activity.checkAnswer(index);
            activity.currentAnswer.updateAnswer("" + index, activity.answerState);
        } else {
            activity.answerState = activity.checkAnswer(index);
            activity.currentQuestion.updateAnswer("" + index, activity.answerState);
        }

        activity.userSelectOption = "" + index;
        activity.showAnswer = true;
        activity.currentQuestion.setUser_done("1");
        activity.refreshDoneState();
        activity.refreshOptionStyles();

        submitAnswer(index);
    }

}
