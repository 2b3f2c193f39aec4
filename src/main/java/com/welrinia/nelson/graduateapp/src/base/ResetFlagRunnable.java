/*
 * Clears the activity's loaded flag, so OptionClickListener no longer swallows the next option
 * click and handles it normally.
 */
package com.welrinia.nelson.graduateapp.src.base;

/** Runnable：重置 OptionClick 标志 */
class ResetFlagRunnable implements Runnable {
    final BaseAnswerActivity activity;
    ResetFlagRunnable(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        activity.loaded = false;
    }
}
