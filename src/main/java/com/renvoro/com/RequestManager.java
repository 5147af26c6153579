package com.renvoro.com;

import android.app.Activity;

import java.util.HashMap;

public class RequestManager {

	private HashMap cache = new HashMap();
	private HashMap history = new HashMap();
	private int requestCount = 0;
	private Activity activity;

	public RequestManager(Activity activity) {
		this.activity = activity;
	}

	public HashMap getCache() {
		return cache;
	}

	public void request(String method, String url, String tag, SearchCallback callback) {
		HttpClientHolder.getInstance().execute(this, method, url, tag, callback);
	}

	public HashMap getHistory() {
		return history;
	}

	public Activity getActivity() {
		return activity;
	}

	public int getRequestCount() {
		return requestCount;
	}
}
