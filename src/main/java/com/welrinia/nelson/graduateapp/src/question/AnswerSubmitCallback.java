/*
 * Applies an answer to the current question once the server accepts it: it stores the answer and
 * the done flag "1", refreshes the done marker, then redraws the options.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 提交成功的回调
 *
 */
class AnswerSubmitCallback implements ResultCallback {
    final AnswerActivity activity;
    final String answer;

    AnswerSubmitCallback(AnswerActivity activity, String answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onSuccess(String data, int total) {
        this.activity.currentQuestion.setUser_answer(this.answer);
        this.activity.currentQuestion.setUser_done("1");
        this.activity.refreshDoneState();
        // showAnswer must be set before refreshOptionStyles so that this redraw reveals the
        // answer.
        this.activity.showAnswer = true; //显示答案
        this.activity.refreshOptionStyles();
        //切换练习模式
        this.activity.hideSoftKeyboard();
    }

    @Override
    public void onFailure(String message) {
    }
}
