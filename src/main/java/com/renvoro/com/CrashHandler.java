/*
 * Handles uncaught exceptions by opening DebugActivity with the stack trace text, then handing the
 * throwable to the application's earlier handler if there is one.
 */
package com.renvoro.com;

import android.content.Intent;
import android.util.Log;

import unnamed.StringDecoder;

class CrashHandler implements Thread.UncaughtExceptionHandler {

	final SketchApplication application;

	CrashHandler(SketchApplication application) {
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Intent intent = new Intent(application, DebugActivity.class);
		// Required because the activity is started from the application context rather than from
		// an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(StringDecoder.decode(""), Log.getStackTraceString(throwable));
		application.startActivity(intent);
		if (application.defaultHandler != null)
			application.defaultHandler.uncaughtException(thread, throwable);
	}
}
