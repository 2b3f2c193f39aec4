package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.FeedbackResult;

import java.util.ArrayList;

class FeedBackLoadTask implements Runnable {
    final FeedBackListActivity activity;
    final int page;

    FeedBackLoadTask(FeedBackListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    /**
     * Mode 1 replaces the list and the total; any other mode appends and becomes the current page.
     * A total of 0 keeps the previous list. Failure skips the UI update.
     */
    @Override
    public void run() {
        final FeedbackResult result = new ApiService().fetchFeedbacks(page, 1);
        if (result.isSuccess()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (page == 1) {
                        activity.totalCount = result.getTotal();
                        if (activity.totalCount > 0) {
                            activity.feedBacks = new ArrayList<>(result.getFeedbacks());
                        }
                    } else {
                        activity.feedBacks.addAll(result.getFeedbacks());
                        activity.page = page;
                    }
                }
            });

            activity.runOnUiThread(new LoadCompleteRunnable(this));
        }
    }
}
