package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.FeedbackResult;

import java.util.ArrayList;

/**
 * Fetches feedbacks for page in run(), then posts the list-state update back to the UI thread
 * with runOnUiThread.
 */
class FeedbackLoadRunnable implements Runnable {
    final FeedBackFunctionListActivity activity;
    final int page;

    FeedbackLoadRunnable(FeedBackFunctionListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        ApiService apiManage = new ApiService();
        final FeedbackResult result = apiManage.fetchFeedbacks(page, 2);
        // A failed result changes nothing and posts no UI update.
        if (result.isSuccess()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 第一页替换列表，后续页追加
                    if (page == 1) {
                        // totalCount is the server's total, not the number of items held;
                        // LoadMoreStateRunnable compares the list size against it.
                        activity.totalCount = result.getTotal();
                        // With a total of 0, the existing list is kept.
                        if (activity.totalCount > 0) {
                            activity.feedBacks = new ArrayList<>(result.getFeedbacks());
                        }
                    } else {
                        activity.feedBacks.addAll(result.getFeedbacks());
                        activity.page = page;
                    }
                    new LoadMoreStateRunnable(FeedbackLoadRunnable.this).run();
                }
            });
        }
    }
}
