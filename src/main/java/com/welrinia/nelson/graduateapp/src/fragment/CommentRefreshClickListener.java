/*
 * Click handler whose only action is to call openReplyEditor on the fragment it was built with.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

class CommentRefreshClickListener implements View.OnClickListener {
    final CommentFragment fragment;
    CommentRefreshClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openReplyEditor();
    }
}
