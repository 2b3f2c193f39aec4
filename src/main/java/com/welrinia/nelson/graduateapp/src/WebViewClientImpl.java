/*
 * Holds a WebViewActivity reference but leaves link handling to the default WebViewClient
 * behaviour.
 */
package com.welrinia.nelson.graduateapp.src;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The default returns false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
