/*
 * Runs after a comment load to set the empty view. With no pending comments (null or empty) it
 * shows the view; otherwise it hides it and passes the same pending list to renderComments, then
 * to processComments.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

class CommentEmptyCheckTask implements Runnable {
    final CommentLoadTask owner;
    CommentEmptyCheckTask(CommentLoadTask commentLoadTask) {
        this.owner = commentLoadTask;
    }

    @Override
    public void run() {
        if (this.owner.owner.pendingComments == null || this.owner.owner.pendingComments.size() <= 0) {
            this.owner.owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.owner.owner.emptyView.setVisibility(View.GONE);
            this.owner.owner.renderComments(this.owner.owner.pendingComments);
            this.owner.owner.processComments(this.owner.owner.pendingComments);
        }
    }
}
