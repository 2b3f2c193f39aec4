package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.R;

/**
 * Runs on the UI thread when a reply page fails to load: ends the load-more and shows a fixed
 * string resource.
 */
class ErrorToastTask implements Runnable {
    final PageLoadTask owner;

    ErrorToastTask(PageLoadTask pageloadtask) {
        owner = pageloadtask;
    }

    @Override
    public void run() {
        owner.activity.refreshLayout.finishLoadMore();
        owner.activity.showMessageById(R.string.page_load_failed);
    }
}
