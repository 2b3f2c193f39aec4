/*
 * Submits a comment through CommentApi with the signed-in user's UID and expiry plus the
 * activity's systemFlag, targetId and replyCommentId, then reports the outcome on the UI thread.
 * Success runs CommentSubmitSuccessRunnable. A failure with a null or empty message shows a
 * generic network error, and a failure with a message shows that message.
 */
package com.welrinia.nelson.graduateapp.src;

import app.result.Result;
import app.comment.api.CommentApi;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;

/**
 * 评论消息
 *
 */
class RequestRunnable implements Runnable {

    // 所属的Activity
    final EditActivity activity;
    // 手机号码
    final String phone;

    /**
     * 构造方法
     * @param activity 所属的Activity
     * @param phone 手机号码
     */
    RequestRunnable(EditActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void run() {
        // The UID and expiry are turned into strings by appending an empty string before the call.
        CommentApi api = new CommentApi();
        //添加评论
        Result result = api.addComment(UserDataManager.getInstance().getUid() + "", UserDataManager.getInstance().getExpires() + "",
                activity.systemFlag, activity.targetId, phone, activity.replyCommentId);

        if (result.isSuccess()) {
            activity.runOnUiThread(new CommentSubmitSuccessRunnable(this));
        } else {
            if(result.getMessage()== null||"".equals(result.getMessage())){
                activity.runOnUiThread(new ShowErrorRunnable(this));
            }
            else{
                activity.runOnUiThread(new ShowResultRunnable(this,result));
            }
        }
    }

}
