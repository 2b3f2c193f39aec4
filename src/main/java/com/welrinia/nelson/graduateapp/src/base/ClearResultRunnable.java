/*
 * Calls clearOnServer and acts on its boolean result by hintType: after a clear it restarts from
 * the first question, after an exit it closes the screen, and on failure it only shows a message.
 */
package com.welrinia.nelson.graduateapp.src.base;

/** Runnable：处理清除/退出结果 */
class ClearResultRunnable implements Runnable {
    final BaseAnswerActivity activity;
    ClearResultRunnable(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        if (activity.clearOnServer()) {
            if (activity.hintType == AnswerConstants.TYPE_CLEAR) {
                activity.showMessage("清除成功");
                // The index is reset before loadAll so the reload starts at question 0, not at the
                // old position.
                activity.currentIndex = 0;
                activity.loadAll();
            } else if (activity.hintType == AnswerConstants.TYPE_EXIT) {
                activity.closeActivity();
            }
        } else {
            activity.showMessage("清除失败");
        }
    }
}
