/*
 * Toggles the current user's like on one comment from a background thread. It calls the increment
 * or decrement endpoint according to getIsUp. Only when the call succeeds does it flip the local
 * flag, adjust the count and post NotifyAdapterTask to redraw.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import app.comment.api.CommentApi;
import app.comment.api.CommentInfo;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

// 点赞点踩的后台线程任务：引起赞数量变化
class CommentLikeTask implements Runnable
{
    final CommentFragment owner;

    final CommentInfo comment;

    CommentLikeTask(CommentFragment fragment, CommentInfo info)
    {
        owner = fragment;
        comment = info;
    }


    @Override
    public void run()
    {
        CommentApi commentApi = new CommentApi();

        // 未点赞时执行点赞，否则取消点赞
        if ((comment.getIsUp() == 0
                ? commentApi.incrCommentUp("" + UserDataManager.getInstance().getUid(), "" + UserDataManager.getInstance().
                        getExpires(), comment.getCommentId())
                : commentApi.decrCommentUp("" + UserDataManager.getInstance().getUid(), "" + UserDataManager.getInstance().getExpires(), comment.getCommentId())).isSuccess())
        {
            // 成功
            comment.setIsUp(comment.getIsUp() == 1 ? 0 : 1);
            // After the flip, 1 means the comment was just liked and the count rises by one.
            // Otherwise the count falls by one but never below zero; for example, 0 stays 0.
            if (comment.getIsUp() == 1)
            {
                comment.setUp(comment.getUp() + 1);
            }
            else
            {
                if (comment.getUp() > 0)
                {
                    comment.setUp(comment.getUp() - 1);
                }
            }

            owner.postToUiThread(new NotifyAdapterTask(this));
        }

    }
}
