/*
 * Opens the reply editor through CommentDetailActivity.openReplyEditor whenever its view is
 * tapped.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

class CommentRefreshClickListener implements View.OnClickListener {
    final CommentDetailActivity activity;

    CommentRefreshClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openReplyEditor();
    }
}
