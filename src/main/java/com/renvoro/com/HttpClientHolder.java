/*
 * Process-wide OkHttp holder that sends a bodiless request asynchronously and hands the result to
 * a SearchCallback on the requesting activity's UI thread. On success the callback gets the body
 * text and headers, and on failure it gets the error message, tagged in both cases with the
 * caller's tag.
 */
package com.renvoro.com;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHolder {

	private static HttpClientHolder instance;
	private final OkHttpClient client = new OkHttpClient();

	/**
	 * Lazy singleton, synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized HttpClientHolder getInstance() {
		if (instance == null) instance = new HttpClientHolder();
		return instance;
	}

	public void execute(RequestManager requestManager, String method, String url, final String tag, final SearchCallback callback) {
		final Activity activity = requestManager.getActivity();
		Request request;
		try {
			// A malformed URL or a method that requires a body makes the builder throw, and that
			// is reported through the callback instead of propagating.
			request = new Request.Builder().url(url).method(method, null).build();
		} catch (RuntimeException e) {
			fail(activity, callback, tag, e.getMessage());
			return;
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(activity, callback, tag, e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Read here, on OkHttp's worker thread, so that the UI thread does no network I/O.
				final String body = response.body().string();
				final HashMap headers = new HashMap(response.headers().toMultimap());
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(tag, body, headers);
					}
				});
			}
		});
	}

	private static void fail(Activity activity, final SearchCallback callback, final String tag, final String error) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(tag, error);
			}
		});
	}
}
