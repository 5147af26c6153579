package com.renvoro.com;

import android.view.View;

import unnamed.StringDecoder;

class ReloadClickListener implements View.OnClickListener {

	final MainActivity activity;

	ReloadClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
		activity.requestManager.request(StringDecoder.decode("EhES"), activity.webView.getUrl(), StringDecoder.decode("PQ=="), activity.searchCallback);
	}
}
