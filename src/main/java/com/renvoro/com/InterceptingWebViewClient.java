package com.renvoro.com;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

class InterceptingWebViewClient extends WebViewClient {

	final MainActivity activity;

	InterceptingWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		String url = request.getUrl().toString();
		ByteArrayInputStream inputStream = new ByteArrayInputStream(activity.injectedHtml.getBytes(StandardCharsets.UTF_8));
		return activity.blockedUrls.contains(url) ?
				new WebResourceResponse(StringDecoder.decode(""), StringDecoder.decode(""), inputStream) :
				super.shouldInterceptRequest(view, request);
	}
}
