/*
 * Submits a note with the current user's id and expiry, plus the activity's system flag, target
 * id, text and anonymous flag. It then posts one of three runnables back to the UI thread, chosen
 * by the result. Each of the three runnables re-enables the submit button.
 */
package com.welrinia.nelson.graduateapp.src;

import app.result.Result;
import app.comment.api.CommentApi;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class NoteSubmitTask implements Runnable {
    final EditActivity activity;
    final String content;

    NoteSubmitTask(EditActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {
        // The uid and expires values are passed as strings built by concatenation; the anonymous
        // boolean is sent as 1 or 0.
        Result ret = new CommentApi().addNote("" + UserDataManager.getInstance().getUid(),
                "" + UserDataManager.getInstance().getExpires(),
                this.activity.systemFlag,
                this.activity.targetId,
                content,
                this.activity.anonymous ? 1 : 0);

        // The branches are checked in this order: success, then a null or empty message (shown as
        // a network timeout), then any server message. The first match decides which runnable
        // runs.
        if (ret.isSuccess()) {
            activity.runOnUiThread(new NoteSubmitSuccessRunnable(this));
        } else if (ret.getMessage() == null || "".equals(ret.getMessage())) {
            activity.runOnUiThread(new EditFailRunnable(this));
        } else {
            activity.runOnUiThread(new EditErrorRunnable(this, ret));
        }
    }
}
