/*
 * Fetches page 1 of comments for the fragment's subjectId on a background thread. On success it
 * stores the list in pendingComments and hands off to CommentEmptyCheckTask on the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import app.comment.api.CommentReplyRequest;

// 评论加载的后台线程任务：开始加载，获取评论回复列表
class CommentLoadTask implements Runnable
{
    final CommentFragment owner;

    CommentLoadTask(CommentFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void run()
    {
        // 获取评论和回复
        CommentReplyRequest request = owner.buildCommentRequest(owner.subjectId, 1);

        if (request.isSuccess() == true)
        {
            // 保存获取到的评论列表
            owner.pendingComments = request.getList();

            owner.postToUiThread(new CommentEmptyCheckTask(this));

        }
        else
        {
            // On failure loaded is cleared, so a later load can run again.
            owner.loaded = false;
        }
    }
}
