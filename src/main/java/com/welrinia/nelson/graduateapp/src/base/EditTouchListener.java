/*
 * Touch listener on the answer input that makes its cursor visible again on each finger-down.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
    final BaseAnswerActivity activity;
    EditTouchListener(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Brings back the cursor that AnswerButtonClickListener hides after a submit.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.answerInput.setCursorVisible(true);
        }
        // Returning false leaves the event unconsumed, so the input still takes focus and places
        // the cursor as usual.
        return false;
    }
}
