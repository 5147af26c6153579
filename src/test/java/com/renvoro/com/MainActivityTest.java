/*
 * Robolectric tests of MainActivity against a local HTTP server that records each request and
 * answers every path with a small page holding one link. Each test starts from a fresh launch
 * through AppStart, then drives the buttons, spinner listeners, web view clients and notice dialog
 * directly. Fetches run on OkHttp threads and report back through the main looper, so tests that
 * wait for the web view to become visible idle that looper in a polling loop until it does or ten
 * seconds pass.
 */
package com.renvoro.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private HttpServer server;
	private String url;
	/**
	 * Written on the server's thread and read on the test thread, hence a copy-on-write list.
	 */
	private final List<String> served = new CopyOnWriteArrayList<>();
	private MainActivity activity;
	private WebView webView;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and the real port is read back to build url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			served.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			byte[] body = "<a href=\"//example.org/ad\">ad</a>".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
		activity = AppStart.launch();
		webView = activity.webView;
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void startAsksForPermissionsThenShowsNoticeFillsSpinnersAndHidesWebViewOnFailedRequests() {
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Each spinner starts with only its blank first entry, which later tests see as "" in the
		// item lists.
		assertEquals(1, activity.pendingSpinner.getCount());
		assertEquals(1, activity.selectedSpinner.getCount());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
		assertTrue(shadowOf(webView).getWebViewClient() instanceof MainWebViewClient);
		// The web view is hidden after launch, and the later tests see it shown only after a
		// request to the local server succeeds.
		assertEquals(View.GONE, webView.getVisibility());
		// Toast count after launch alone; later tests add to this baseline.
		assertEquals(6, ShadowToast.shownToastCount());
	}

	@Test
	public void goButtonLoadsTypedUrlAndFetchesIt() {
		activity.findViewById(com.renvoro.app.R.id.button1).performClick();
		// Clicking Go before a URL is typed adds three toasts to the six from launch.
		assertEquals(9, ShadowToast.shownToastCount());

		activity.urlField.setText(url);
		activity.findViewById(com.renvoro.app.R.id.button1).performClick();
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		waitFor(() -> webView.getVisibility() == View.VISIBLE);
		// Exactly one request reached the server, for /page, recorded with the method string the
		// app sends.
		assertEquals(List.of("EhES /page"), served);
	}

	@Test
	public void reloadButtonReloadsAndFetchesTheUrlAgain() {
		webView.loadUrl(url);
		activity.findViewById(com.renvoro.app.R.id._fab).performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		waitFor(() -> webView.getVisibility() == View.VISIBLE);
		assertEquals(List.of("EhES /page"), served);
	}

	@Test
	public void addItemToastsAndAddsANewLinkOnce() {
		activity.addItem("https://example.org/ad");
		// Added twice on purpose: the latest toast is the link, and the spinner grows only from
		// one item to two.
		activity.addItem("https://example.org/ad");
		assertEquals("https://example.org/ad", ShadowToast.getTextOfLatestToast());
		assertEquals(2, activity.pendingSpinner.getCount());
	}

	@Test
	public void choosingASpinnerItemMovesItToTheOtherSpinner() {
		activity.addItem("https://example.org/ad");
		// Position 0, the blank entry, moves nothing.
		select(activity.pendingSpinner.getOnItemSelectedListener(), 0);
		assertEquals(2, activity.pendingSpinner.getCount());

		// Choosing position 1 moves the link into selectedItems, which keeps its blank first
		// entry, and leaves pendingSpinner with one item.
		select(activity.pendingSpinner.getOnItemSelectedListener(), 1);
		assertEquals(List.of("", "https://example.org/ad"), activity.selectedItems);
		assertEquals(1, activity.pendingSpinner.getCount());

		select(activity.selectedSpinner.getOnItemSelectedListener(), 1);
		assertEquals(List.of("", "https://example.org/ad"), activity.pendingItems);
		assertEquals(1, activity.selectedSpinner.getCount());
	}

	@Test
	public void mainClientBlocksSelectedItemsAndFetchesTheFinishedPage() {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		activity.selectedItems.add("https://a/");
		activity.selectedItems.add("https://b/");
		client.onPageStarted(webView, url, null);
		// blockedUrls is the selected items, blank first entry included, joined with no separator.
		assertEquals("https://a/https://b/", activity.blockedUrls);

		client.onPageFinished(webView, url);
		// Finishing the page swaps in the intercepting client and fetches the page.
		assertTrue(shadowOf(webView).getWebViewClient() instanceof InterceptingWebViewClient);
		waitFor(() -> webView.getVisibility() == View.VISIBLE);
		assertEquals(List.of("EhES /page"), served);
	}

	@Test
	public void interceptingClientAnswersBlockedUrlsWithInjectedHtml() throws Exception {
		activity.blockedUrls = "https://ads.example/banner";
		activity.injectedHtml = "<p>blocked</p>";
		activity.useInterceptingClient();
		WebViewClient client = shadowOf(webView).getWebViewClient();
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		// A URL in blockedUrls is answered with injectedHtml, while any other URL gets null so
		// that the WebView loads it normally.
		client.shouldInterceptRequest(webView, request("https://ads.example/banner")).getData().transferTo(html);
		assertEquals("<p>blocked</p>", html.toString());
		assertNull(client.shouldInterceptRequest(webView, request("https://example.org/")));
	}

	@Test
	public void backGoesBackInHistoryElseToastsAndFinishes() {
		shadowOf(webView).setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowOf(webView).setCanGoBack(false);
		activity.onBackPressed();
		// Six toasts from launch plus one from this second back press.
		assertEquals(7, ShadowToast.shownToastCount());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noticeDialogOpensTheLinkOrCloses() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button only closes the dialog, and no activity is started.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// The positive button starts an intent equal, by filterEquals, to the activity's
		// actionIntent.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(activity.actionIntent.filterEquals(started));
	}

	private static void select(android.widget.AdapterView.OnItemSelectedListener listener, int position) {
		// The listener is called with a null parent and view and with the position as the id.
		listener.onItemSelected(null, null, position, position);
	}

	private static WebResourceRequest request(String url) {
		// A proxy that answers every WebResourceRequest method with the parsed Uri, so only
		// getUrl, whose return type matches, may be called on it.
		return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
				new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) {
		// Polls for up to ten seconds, idling the main looper on each pass so that results posted
		// from OkHttp threads get delivered.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
		}
	}
}
