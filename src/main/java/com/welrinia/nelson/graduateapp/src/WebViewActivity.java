/*
 * Shows a web page. onCreate reads the url and title extras, and initWebView sets the toolbar
 * title when one was given, enables JavaScript, installs the app's WebViewClientImpl and
 * WebTitleChromeClient, and then loads the url.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Bundle;
import android.webkit.WebView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;

public class WebViewActivity extends BaseActivity {
    private String url;
    private String title;

    private void initWebView() {
        if (title != null) {
            setToolbarTitle(title);
        }

        WebView webView = (WebView) findViewById(R.id.actualWebView);

//        打开javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Both clients are installed before loadUrl so that they receive the callbacks for the
        // first page load.
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));
//        加载需要显示的网页
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        initWebView();
    }
}
