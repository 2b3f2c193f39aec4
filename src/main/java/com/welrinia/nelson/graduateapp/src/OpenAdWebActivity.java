/*
 * Shows a web page in a WebView with JavaScript enabled, taking the link and toolbar title from
 * the starting Intent's "link" and "title" extras. AdWebCloseListener handles toolbar clicks and
 * AdWebViewClient handles page navigation, and both are given this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;

public class OpenAdWebActivity extends BaseActivity {
	private Context context;
	private CustomToolBar toolBar;
	private WebView webView;
	/**
	 * Starts MainActivity and then finishes this screen, so this screen is dropped from the back
	 * stack.
	 */
	final void returnToMain() {
		startActivity(new Intent(context, MainActivity.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_ad_web);
		context = this;
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String link = intent.getStringExtra("link");
		toolBar = findViewById(R.id.tool_bar);
		toolBar.setOnClickListener(new AdWebCloseListener(this));
		toolBar.setTitleText(title);
		webView = findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new AdWebViewClient(this));

		webView.loadUrl(link);
	}

}
