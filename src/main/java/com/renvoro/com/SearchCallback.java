package com.renvoro.com;

import java.util.HashMap;

public interface SearchCallback {

	void onSuccess(String url, String String, HashMap responseHeaders);

	void onFailure(String url, String error);

}
