/*
 * Item click listener for the reply-detail list; it keeps the activity, but clicking an item has
 * no effect.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;
import android.widget.AdapterView;

/**
 * item点击事件
 *
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final CommentReplyDetailActivity activity;
    ReplyItemClickListener(CommentReplyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
