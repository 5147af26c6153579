package com.renvoro.com;

import android.view.View;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringDecoder;

class SearchResultCallback implements SearchCallback {

	final MainActivity activity;

	SearchResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String tag, String html, HashMap headers) {
		activity.useInterceptingClient();
		try {
			activity.searchPattern = StringDecoder.decode("");
			Pattern pattern = Pattern.compile(activity.searchPattern, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
			Matcher matcher = pattern.matcher(html);
			while (matcher.find()) {
				activity.currentLink = matcher.group(0);
				if (activity.currentLink.substring(0, 2).equals(StringDecoder.decode("")))
					activity.addItem(StringDecoder.decode("").concat(activity.currentLink));
				else
					activity.addItem(activity.currentLink);

				for (int i = 1; i <= matcher.groupCount(); i++)
					ToastUtils.showToast(activity.getApplicationContext(), matcher.group(i));
			}
		} catch (Exception e) {
			ToastUtils.showToast(activity.getApplicationContext(), StringDecoder.decode(""));
			ToastUtils.showToast(activity.getApplicationContext(), StringDecoder.decode(""));
			activity.webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(String tag, String error) {
		ToastUtils.showToast(activity.getApplicationContext(), StringDecoder.decode(""));
		ToastUtils.showToast(activity.getApplicationContext(), StringDecoder.decode(""));
		ToastUtils.showToast(activity.getApplicationContext(), StringDecoder.decode(""));
		activity.webView.setVisibility(View.GONE);
	}
}
