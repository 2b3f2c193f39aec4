package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.FeedbackResult;

import java.util.ArrayList;

class FeedBackLoadTask implements Runnable {
    final FeedBackListActivity activity;
    final int loadMode;

    FeedBackLoadTask(FeedBackListActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    /**
     * Mode 1 replaces the list and the total; any other mode appends and becomes the current page.
     * A total of 0 keeps the previous list. Failure skips the UI update.
     */
    @Override
    public void run() {
        final FeedbackResult result = new ApiService().fetchFeedbacks(loadMode, 1);
        if (result.isSuccess()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadMode == 1) {
                        activity.loadedCount = result.getTotal();
                        if (activity.loadedCount > 0) {
                            activity.feedBacks = new ArrayList<>(result.getFeedbacks());
                        }
                    } else {
                        activity.feedBacks.addAll(result.getFeedbacks());
                        activity.page = loadMode;
                    }
                }
            });

            activity.runOnUiThread(new LoadCompleteRunnable(this));
        }
    }
}
