package com.renvoro.com;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final DebugActivity activity;

	FinishClickListener(DebugActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
