/*
 * Shows a web page inside the app: the page title and address come from the launching intent's
 * "title" and "link" extras, the custom toolbar shows the title and passes clicks to a listener
 * bound to this activity, and a WebView with JavaScript enabled loads the address.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;

public class BannerWebActivity extends BaseActivity {
    private CustomToolBar toolBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("link");
        this.toolBar = (CustomToolBar) findViewById(R.id.cur_toolbar);
        this.toolBar.setOnClickListener(new BannerCloseClickListener(this));
        this.toolBar.setTitleText(title);
        this.webView = (WebView) findViewById(R.id.web_view);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Page navigation goes through a client bound to this activity rather than the WebView's
        // default handling.
        this.webView.setWebViewClient(new BannerWebViewClient(this));
        this.webView.loadUrl(url);
    }
}
