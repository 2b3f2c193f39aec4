package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;

/**
 * 请求失败后的UI更新
 *
 */
class CommentsLoadFailedRunnable implements Runnable{
    final CommentsLoadTask task;

    CommentsLoadFailedRunnable(CommentsLoadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        // The load-more ends and a message is shown; the cache, the page number and whether
        // load-more is enabled stay as they were.
        this.task.activity.refreshListView.finishLoadMore();
        this.task.activity.showMessageById(R.string.server_is_busy);
    }
}
