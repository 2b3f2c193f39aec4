package com.welrinia.nelson.graduateapp.src;

/**
 * Runs when a feedback load ends and decides whether more can be loaded.
 */
class LoadCompleteRunnable implements Runnable {
    final FeedBackLoadTask owner;
    LoadCompleteRunnable(FeedBackLoadTask task) {
        this.owner = task;
    }
    @Override
    public void run() {
        this.owner.activity.refreshList.finishLoadMore();
        // Load-more stays on only while fewer entries are held than totalCount. With totalCount
        // 25, 20 entries enables it and 25 disables it.
        if (this.owner.activity.totalCount > 0) {
            if (this.owner.activity.feedBacks.size() >= this.owner.activity.totalCount) {
                this.owner.activity.refreshList.setEnableLoadMore(false);
            } else {
                this.owner.activity.refreshList.setEnableLoadMore(true);
            }
        } else {
            this.owner.activity.refreshList.setEnableLoadMore(false);
        }
        this.owner.activity.updateView();
    }
}
