package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.FeedbackResult;

import java.util.ArrayList;

/**
 * Fetches feedbacks for loadMode in run(), then posts the list-state update back to the UI thread
 * with runOnUiThread.
 */
class FeedbackLoadRunnable implements Runnable {
    final FeedBackFunctionListActivity activity;
    final int loadMode;

    FeedbackLoadRunnable(FeedBackFunctionListActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void run() {
        ApiService apiManage = new ApiService();
        final FeedbackResult result = apiManage.fetchFeedbacks(loadMode, 2);
        // A failed result changes nothing and posts no UI update.
        if (result.isSuccess()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 第一页替换列表，后续页追加
                    if (loadMode == 1) {
                        // loadedCount holds the server's total count, not the number of items held.
                        // LoadMoreStateRunnable compares the list size against it.
                        activity.loadedCount = result.getTotal();
                        // With a total of 0, the existing list is kept.
                        if (activity.loadedCount > 0) {
                            activity.feedBacks = new ArrayList<>(result.getFeedbacks());
                        }
                    } else {
                        activity.feedBacks.addAll(result.getFeedbacks());
                        activity.page = loadMode;
                    }
                    new LoadMoreStateRunnable(FeedbackLoadRunnable.this).run();
                }
            });
        }
    }
}
