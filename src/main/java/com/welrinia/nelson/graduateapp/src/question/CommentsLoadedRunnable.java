/*
 * Merges a loaded comment page into the activity's caches on the UI thread and updates the list
 * controls. A non-empty page is appended to the list cached under pageKey, and the total is
 * recorded with the first page. Load-more stays enabled until the cached count reaches that total,
 * and then the tabs are updated and the avatars preloaded.
 */
package com.welrinia.nelson.graduateapp.src.question;

import java.util.ArrayList;

import app.comment.api.NoticeItem;
import app.comment.api.NoticeList;

/**
 * 获取回复评论成功后执行的UI更新
 *
 */
class CommentsLoadedRunnable implements Runnable{
    final CommentsLoadTask task;
    final NoticeList result;
    CommentsLoadedRunnable(CommentsLoadTask task, NoticeList result){
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // The load-more spinner is stopped first so it ends whichever branch runs.
        this.task.activity.refreshListView.finishLoadMore();
        //获取列表明细数据
        ArrayList<NoticeItem> items = this.result.getItems();
        if(null != items && items.size() > 0) {
            ArrayList<NoticeItem> tempItems = this.task.activity.commentCache.get(this.task.pageKey);
            //是否第一次加载
            if(null == tempItems) {
                tempItems = new ArrayList<>();
                // The total is stored only when the key has no list yet, so later pages keep the
                // total from the first page in totals.
                this.task.activity.totals.put(this.task.pageKey, this.result.getTotal());
            }
            // When a list is already cached, addAll changes it in place, and the later put stores
            // the same object again.
            tempItems.addAll(items);

            // 是否最后一页
            if(tempItems.size() >= this.result.getTotal()) {
                this.task.activity.refreshListView.setEnableLoadMore(false);
            } else {
                this.task.activity.refreshListView.setEnableLoadMore(true);
            }
            //放入缓存
            this.task.activity.commentCache.put(this.task.pageKey, tempItems);
            //更新tab
            this.task.activity.updateTabs(this.task.questionType, this.task.sourceType);

            //预加载头像
            this.task.activity.preloadBitmaps(items);
        } else{
            // An empty or null page replaces the cache for this key and sets its total to 0 only
            // when nothing has been cached for it yet.
            this.task.activity.refreshListView.setEnableLoadMore(false);
            ArrayList<NoticeItem> cachedItems = this.task.activity.commentCache.get(this.task.pageKey);
            if(null == cachedItems || cachedItems.isEmpty()) {
                this.task.activity.commentCache.put(this.task.pageKey, items);
                this.task.activity.totals.put(this.task.pageKey, 0);
            }

            this.task.activity.updateTabs(this.task.questionType, this.task.sourceType);
        }
    }
}
