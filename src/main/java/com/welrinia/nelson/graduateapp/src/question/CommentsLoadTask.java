/*
 * Fetches one page of comment notices for a question type and source through CommentApi inside
 * run. It then posts CommentsLoadedRunnable or CommentsLoadFailedRunnable to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

import app.comment.api.CommentApi;
import app.comment.api.NoticeList;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

/**
 * 获取评论和回复内容
 *
 */
class CommentsLoadTask implements Runnable{

    final CommentsActivity activity;
    final int questionType;     //题型ID
    final int sourceType;       //来源ID
    final int pageNum;           //页码
    final String pageKey;     //key
    CommentsLoadTask(CommentsActivity activity, int questionType, int sourceType, int pageNum, String pageKey){
        this.activity = activity;
        this.questionType = questionType;
        this.sourceType = sourceType;
        this.pageNum = pageNum;
        this.pageKey = pageKey;
    }

    @Override
    public void run() {
        // The user id and expiry are turned into strings by concatenating with an empty string;
        // the page size comes from the activity.
        NoticeList result = new CommentApi().getCommentNoticeList(
                UserDataManager.getInstance().getUid() + "", UserDataManager.getInstance().getExpires()+ "",
                this.questionType, this.sourceType, this.pageNum, this.activity.pageSize);
        // Only a successful response records pageNum under pageKey in pageNumbers, so a failed
        // request leaves the stored page number unchanged.
        if (result.isSuccess()) {
            //写入缓存
            this.activity.pageNumbers.put(this.pageKey, this.pageNum);

            this.activity.runOnUiThread(new CommentsLoadedRunnable(this, result));
        } else {
            this.activity.runOnUiThread(new CommentsLoadFailedRunnable(this));
        }
    }
}
