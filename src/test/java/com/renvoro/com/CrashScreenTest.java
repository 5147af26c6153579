/*
 * Robolectric test of the crash path: an uncaught exception passed to the default handler must
 * reach the application's earlier handler and start DebugActivity in a new task. That activity's
 * dialog must show the stack trace, and clicking its positive button must finish the activity.
 */
package com.renvoro.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

	@Test
	public void uncaughtExceptionOpensDebugActivityWithStackTraceAndHandsItOn() {
		SketchApplication application = (SketchApplication) RuntimeEnvironment.getApplication();
		Throwable[] handedOn = new Throwable[1];
		// Replaces the earlier handler with a recorder so that the hand-on can be checked without
		// ending the test.
		application.defaultHandler = (thread, throwable) -> handedOn[0] = throwable;
		IllegalStateException crash = new IllegalStateException("boom");
		// Calls whatever the process default handler currently is, so the test also covers the
		// application having installed it.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handedOn[0]);

		Intent intent = shadowOf(application).getNextStartedActivity();
		assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("java.lang.IllegalStateException: boom"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the click run before checking that the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
