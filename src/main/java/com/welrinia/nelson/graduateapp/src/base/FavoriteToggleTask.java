/*
 * Toggles the favorite state of the question at the activity's currentIndex on the server and
 * mirrors the outcome locally. An unmarked question goes through getAnswerRecord, a marked one
 * through getExplainRecord. On success the question's flag flips and a refresh is posted; on a
 * membership refusal a dialog task is posted; otherwise the server's message, or a fixed failure
 * text when it is null or empty, is shown. The flag changes only after success, so a failed call
 * leaves local state as it was, and dialogs and refreshes go through runOnUiThread so the task can
 * run off the main thread.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

class FavoriteToggleTask implements Runnable
{
    final BaseAnswerActivity activity;

    FavoriteToggleTask(BaseAnswerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        BaseQuestion question = this.activity.getQuestion(this.activity.currentIndex);
        // A null question at currentIndex makes the task do nothing.
        if (question != null){
            if (!question.isFavorite()){
                //响应收藏动作
                ApiResult result = this.activity.getAnswerRecord("" + question.getQuestionId());
                if (result.isSuccess()){
                    question.setIsFavorite(1);
                    this.activity.runOnUiThread(new ActivityRefreshRunnable(this));
                    this.activity.showMessage("收藏成功");
                }else if(result.isVipRequired()){
                    this.activity.runOnUiThread(new ShowVipDialogTask(this));
                }else if(result.getMessage() != null && !"".equals(result.getMessage())){
                    this.activity.showMessage(result.getMessage());
                }else{
                    this.activity.showMessage("收藏失败");
                }
            }else{
                //响应取消收藏动作
                ApiResult result = this.activity.getExplainRecord("" + question.getQuestionId());
                if( result.isSuccess() ){
                    question.setIsFavorite(0);
                    //刷新收藏按钮状态
                    this.activity.runOnUiThread(new RefreshTask(this));
                    this.activity.showMessage("取消收藏成功");
                }else if(result.isVipRequired()){
                    this.activity.runOnUiThread(new CancelVipDialogTask(this));
                }else if(result.getMessage() != null && !"".equals(result.getMessage())){
                    this.activity.showMessage(result.getMessage());
                }else{
                    this.activity.showMessage("取消收藏失败");
                }
            }
        }
    }
}
