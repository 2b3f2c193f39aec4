/*
 * Click handler that aims the reply at the main comment by storing its id in replyToId before
 * opening the reply editor.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

class OptionClickListener implements android.view.View.OnClickListener {
    final CommentReplyDetailActivity activity;

    OptionClickListener(CommentReplyDetailActivity commentreplydetailactivity) {
        activity = commentreplydetailactivity;
    }

    @Override
    public void onClick(View view) {
        // Needs comment to be loaded; a null comment throws here.
        activity.replyToId = activity.comment.getCommentId();
        activity.openReplyEditor();
    }
}
