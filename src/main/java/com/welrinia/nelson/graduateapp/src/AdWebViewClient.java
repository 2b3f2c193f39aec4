package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http and https links inside the WebView and hands every other scheme to the system.
 */
class AdWebViewClient extends WebViewClient {

    final OpenAdWebActivity activity;


    AdWebViewClient(OpenAdWebActivity openAdWebActivity) {
        super();
        this.activity = openAdWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null url gets default WebView handling.
        if (url == null) return false;
        try {
            // Non-web schemes go out as a VIEW intent. If starting it throws, true keeps the
            // WebView from loading a scheme it can't show.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }
}
