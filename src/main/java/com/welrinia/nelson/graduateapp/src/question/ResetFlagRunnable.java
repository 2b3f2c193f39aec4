/*
 * Sets the answer activity's fromSwipe flag back to false whenever it is run.
 */
package com.welrinia.nelson.graduateapp.src.question;

/**
 * 重置滑动标志
 *
 */
class ResetFlagRunnable implements Runnable{
    final AnswerActivity activity;
    ResetFlagRunnable(AnswerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fromSwipe = false;
    }
}
