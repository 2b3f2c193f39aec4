/*
 * Likes a reply when clicked by calling likeReply with true and the CommentInfo this listener was
 * built with, so each row needs its own instance.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

import app.comment.api.CommentInfo;

/**
 * 点赞
 *
 */
class ReplyLikeClickListener implements View.OnClickListener{
    final CommentReplyDetailActivity activity;
    final CommentInfo commentItem;
    ReplyLikeClickListener(CommentReplyDetailActivity activity, CommentInfo commentItem){
        this.activity = activity;
        this.commentItem = commentItem;
    }

    @Override
    public void onClick(View v) {
        this.activity.likeReply(true, this.commentItem);
    }
}
