package com.renvoro.com;

import android.content.DialogInterface;
import android.net.Uri;

import unnamed.StringDecoder;

class OpenLinkClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	OpenLinkClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.actionIntent.setAction(StringDecoder.decode(""));
		activity.actionIntent.setData(Uri.parse(StringDecoder.decode("")));
		activity.startActivity(activity.actionIntent);
	}
}
