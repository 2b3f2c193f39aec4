/*
 * Sets the captured title on the toolbar of the activity that the given WebTitleChromeClient
 * holds.
 */
package com.welrinia.nelson.graduateapp.src;

class WebTitleRunnable implements Runnable {
    final WebTitleChromeClient owner;
    final String title;

    WebTitleRunnable(WebTitleChromeClient host, String newTitle) {
        owner = host;
        title = newTitle;
    }

    @Override
    public void run() {
        owner.activity.setToolbarTitle(title);
    }
}
