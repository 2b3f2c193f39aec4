/*
 * Forwards each page title the WebView reports to a WebTitleRunnable, posted with runOnUiThread so
 * the runnable runs on the UI thread.
 */
package com.welrinia.nelson.graduateapp.src;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebTitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        activity.runOnUiThread(new WebTitleRunnable(this, title));
    }
}
