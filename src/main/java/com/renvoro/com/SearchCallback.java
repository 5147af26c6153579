package com.renvoro.com;

import java.util.HashMap;

public interface SearchCallback {

	void onSuccess(String tag, String response, HashMap responseHeaders);

	void onFailure(String tag, String error);

}
