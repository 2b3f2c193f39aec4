/*
 * Decides WebView navigation by a substring test on the requested URL. A URL containing ".cn" is
 * loaded explicitly into the same WebView and reported as handled. Any other URL returns false, so
 * the WebView goes on with its default loading.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SecretLimitWebViewClient extends WebViewClient {
    final SecretLimitActivity activity;
    final String url;

    SecretLimitWebViewClient(SecretLimitActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a plain substring match, so ".cn" anywhere in the URL, including its path or
        // query, counts as a match.
        if (url.contains(".cn")) {
            view.loadUrl(url);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This overload is only called on API 21 and later. On a match it loads the requested url
        // in this WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            if (request.getUrl().toString().contains(".cn")) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
