package com.renvoro.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.ralralor.appcloner.stetho.StethoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** Starts the app as Android would, with Robolectric as its host, and prints what its screen holds. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** The host's part: the providers, then the launcher activity, then the answer to its permission request. */
	static MainActivity launch() throws ReflectiveOperationException {
		// Each start on a device is a new process: forget the file roots that FileProvider cached for the last one.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// sCache is private, so reflection has to open it.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		Robolectric.setupContentProvider(StethoProvider.class);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivity(); // the system's permission dialog, which answers below
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// A new int array is all zeros, which is PERMISSION_GRANTED, so every requested permission
		// counts as granted.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[request.requestedPermissions.length]);
		// Runs the main-thread work the start posted, so the dialog, spinners and toasts exist
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() throws ReflectiveOperationException {
		// Sends log output to the console alongside the printed screen.
		ShadowLog.stream = System.out;
		MainActivity activity = launch();
		System.out.println("title: \"" + activity.getTitle() + "\"");
		System.out.println("notice dialog showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
		System.out.println("pending spinner: " + items(activity.pendingSpinner));
		System.out.println("selected spinner: " + items(activity.selectedSpinner));
		System.out.println("webview visible: " + (activity.webView.getVisibility() == View.VISIBLE)
				+ ", last loaded url: \"" + shadowOf(activity.webView).getLastLoadedUrl() + "\"");
		System.out.println("toasts shown: " + ShadowToast.shownToastCount()
				+ ", latest: \"" + ShadowToast.getTextOfLatestToast() + "\"");
	}

	/**
	 * Formats as quoted items, e.g. ["", "a"]; an empty spinner gives [].
	 */
	private static String items(Spinner spinner) {
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < spinner.getCount(); i++)
			items.append(i == 0 ? "" : ", ").append('"').append(spinner.getItemAtPosition(i)).append('"');
		return "[" + items + "]";
	}
}
