/*
 * Runs on the UI thread after a successful like change and has the fragment's adapter redraw the
 * new count and icon.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

// 数据源通知任务：点赞变更引起的界面变化
class NotifyAdapterTask implements Runnable
{
    final CommentLikeTask task;

    NotifyAdapterTask(CommentLikeTask commentLikeTask)
    {
        task = commentLikeTask;
    }


    @Override
    public void run()
    {
        task.owner.adapter.notifyDataSetChanged();
    }
}
