package com.welrinia.nelson.graduateapp.src.question;

/**
 * Runs on the UI thread when a reply page fails to load, and shows a fixed string resource.
 */
class ErrorToastTask implements Runnable {
    final PageLoadTask owner;

    ErrorToastTask(PageLoadTask pageloadtask) {
        owner = pageloadtask;
    }

    @Override
    public void run() {
        owner.activity.showMessageById(0x7f1000c3);
    }
}
