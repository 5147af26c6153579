package com.renvoro.com;

import android.view.View;

import unnamed.StringDecoder;

class LoadUrlClickListener implements View.OnClickListener {

	final MainActivity activity;

	LoadUrlClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl(activity.urlField.getText().toString());
		activity.requestManager.request(StringDecoder.decode("EhES"), activity.urlField.getText().toString(), StringDecoder.decode("PQ=="), activity.searchCallback);
	}
}
