/*
 * Saves a root-comment row's expand state under its row index in CommentDetailActivity's
 * expandStates, so the row keeps that state when it is rebound; layout offset changes are ignored.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.widget.TextView;

import com.dorvavan.ui.widget.ExpandableTextView;

class CommentExpandListener implements ExpandableTextView.ExpandStateListener {
    final CommentDetailActivity activity;
    /**
     * Row index given by bindCommentView.
     */
    final int position;

    CommentExpandListener(CommentDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        activity.expandStates.put(position, isExpanded);
    }

    @Override
    public void onExpandLayoutChanged(ExpandableTextView view, int offset) {
    }
}
