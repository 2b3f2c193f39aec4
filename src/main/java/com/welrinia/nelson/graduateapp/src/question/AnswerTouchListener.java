/*
 * Makes the answer input's cursor visible when a touch goes down on it. Returning false lets the
 * view's own touch handling still run.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.MotionEvent;
import android.view.View;

/**
 * 答案输入框，触摸事件
 *
 */
class AnswerTouchListener implements View.OnTouchListener {

    final AnswerActivity activity;

    AnswerTouchListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.answerInput.setCursorVisible(true);
        }
        return false;
    }
}
