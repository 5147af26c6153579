/*
 * Robolectric test that creating StethoProvider logs that its hooks are installed and points the
 * newCall backup at OkHttpClient.newCall. It also checks that the registered hook adds exactly one
 * StethoInterceptor, even when it runs twice on the same client.
 */
package com.ralralor.appcloner.stetho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.swift.sandhook.SandHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class StethoProviderTest {

	@Test
	public void createdProviderStartsStethoAndHookAddsItsInterceptorOnce() throws Exception {
		Robolectric.setupContentProvider(StethoProvider.class);
		// The second log line under the provider's tag carries the install message.
		assertEquals("install; hooks installed", ShadowLog.getLogsForTag("StethoProvider").get(1).msg);

		Method newCall = OkHttpClient.class.getMethod("newCall", Request.class);
		assertEquals(newCall, StethoProvider.Hook.newCallBackup);
		Method hook = SandHook.getHook(newCall);
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("http://127.0.0.1/").build();
		// Invoked twice: the second call must not add another interceptor and must still return a
		// call for the same request.
		hook.invoke(null, client, request);
		Call call = (Call) hook.invoke(null, client, request);
		assertSame(request, call.request());
		assertEquals(1, client.networkInterceptors().size());
		assertTrue(client.networkInterceptors().get(0) instanceof StethoInterceptor);
	}
}
