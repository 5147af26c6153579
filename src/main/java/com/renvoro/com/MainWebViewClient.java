package com.renvoro.com;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringDecoder;

class MainWebViewClient extends WebViewClient {

	final MainActivity activity;

	MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.useInterceptingClient();
		activity.requestManager.request(StringDecoder.decode("EhES"), url, url, activity.searchCallback);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.pendingItems.clear();
		activity.blockedUrls = "";
		activity.spinnerIndex = 1.0;

		for (int i = 0; i < activity.selectedItems.size() - 1; i++) {
			activity.blockedUrls = activity.blockedUrls.concat((String) activity.selectedItems.get((int) activity.spinnerIndex));
			activity.spinnerIndex++;
		}

		super.onPageStarted(view, url, favicon);
	}
}
