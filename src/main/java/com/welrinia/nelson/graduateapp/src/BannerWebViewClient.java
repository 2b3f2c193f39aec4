/*
 * WebView client for the banner page that keeps http and https links inside the WebView and hands
 * every other scheme to the system as an ACTION_VIEW intent.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
    final BannerWebActivity activity;

    BannerWebViewClient(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean bRet = false;
        // A null URL returns false, so the WebView applies its default handling.
        if (url == null) {
            return false;
        }

        try {
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                bRet = true;
            }
        } catch (Exception e) {
            // A failed launch, for example when no app handles the scheme, still returns true so
            // the WebView does not try to load that URL itself.
            bRet = true;
        }

        return bRet;
    }
}
