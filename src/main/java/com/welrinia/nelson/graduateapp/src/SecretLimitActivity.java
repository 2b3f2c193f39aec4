/*
 * Shows a web page whose URL and toolbar title resource come from the intent, with toolbar clicks
 * handled by CloseClickListener.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;

public class SecretLimitActivity extends BaseActivity {
    private CustomToolBar toolBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_limit); // 显示自定义主视图布局
        Intent intent = getIntent();
        // A missing "title" extra falls back to secret_layout_name.
        int titleId = intent.getIntExtra("title", R.string.secret_layout_name);
        String url = intent.getStringExtra("url");

        // 设置自定义标题
        toolBar = (CustomToolBar) findViewById(R.id.secret_limit_toolbar);
        toolBar.setOnClickListener(new CloseClickListener(this));
        toolBar.setTitleText(getResources().getString(titleId));

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Wide viewport plus overview mode fits wide pages to the screen width, and SINGLE_COLUMN
        // asks the WebView to lay content out in one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);
        // The client is handed the same URL that is loaded next.
        webView.setWebViewClient(new SecretLimitWebViewClient(this, url));
        webView.loadUrl(url);
    }
}
