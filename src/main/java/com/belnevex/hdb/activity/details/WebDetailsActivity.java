/*
 * Shows the page from the "url" extra in a WebView with JavaScript enabled, under a fixed title.
 */
package com.belnevex.hdb.activity.details;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;

/**
 * 网页详情（活动详情、协议等），extra "url"
 */
public class WebDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_details);
		initTitleBar("", "详情", "");
		WebView webView = findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
