/*
 * Click handler that opens the reply editor on the detail activity. Unlike the option handler, it
 * leaves replyToId untouched.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

class ButtonClickListener implements android.view.View.OnClickListener {
    final CommentReplyDetailActivity activity;

    ButtonClickListener(CommentReplyDetailActivity commentreplydetailactivity) {
        activity = commentreplydetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openReplyEditor();
    }
}
