/*
 * Robolectric tests that drive the Aastha activity through the JavaScript bridge its WebView
 * exposes as "App". They check what each bridge call does to the WebView, to started activities
 * and services, and to toasts, logs and the loading dialog. The helpers launch a fully set-up
 * activity and fetch the WebView and bridge from it. fromPageThread makes a call off the main
 * thread, so work the bridge posts to the UI thread only shows up after the main looper is idled.
 * PlayerTest.engineCalls reads back what reached the playback engine.
 */
package com.cyvalin.Aastha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vlc.android.VLC;
import vlc.android.VLCMP3Service;

@RunWith(RobolectricTestRunner.class)
public class AasthaTest {

	/**
	 * Page Aastha is expected to load on start once a network is active.
	 */
	static final String PORTAL = "http://portal.example/aastha/";
	Application app = RuntimeEnvironment.getApplication();

	static WebView webView(Aastha aastha) {
		return aastha.findViewById(R.id.webview);
	}

	static Aastha.AppJSInterface bridge(Aastha aastha) {
		// The shadow records each object passed to addJavascriptInterface under its name, so this
		// is the object page scripts reach as "App".
		return (Aastha.AppJSInterface) shadowOf(webView(aastha)).getJavascriptInterface("App");
	}

	static Aastha launch() {
		// setup() runs the activity through create, start and resume, so anything onCreate loads
		// has already happened.
		return Robolectric.buildActivity(Aastha.class).setup().get();
	}

	// Runs a bridge call as the page makes it: on a thread of its own, not the UI thread
	static void fromPageThread(Runnable call) throws Exception {
		ExecutorService pageThread = Executors.newSingleThreadExecutor();
		try {
			// get() blocks until the call ends and rethrows its failure wrapped in an
			// ExecutionException, so a failing call fails the test.
			pageThread.submit(call).get();
		} finally {
			// In finally so the worker thread is released even when the call threw.
			pageThread.shutdown();
		}
	}

	@Test
	public void startLoadsPortal() {
		Aastha aastha = launch();
		System.out.println("Aastha loaded: " + shadowOf(webView(aastha)).getLastLoadedUrl());
		assertEquals(PORTAL, shadowOf(webView(aastha)).getLastLoadedUrl());
		assertNotNull(bridge(aastha));
	}

	@Test
	public void startOfflineLoadsPortalOnceNetworkIsUp() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Aastha aastha = launch();
		// Nine seconds of looper time while offline load nothing, so Aastha only loads after it
		// finds a network.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertNull(shadowOf(webView(aastha)).getLastLoadedUrl());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		// The portal must load within ten more seconds of looper time after the network comes up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(PORTAL, shadowOf(webView(aastha)).getLastLoadedUrl());
	}

	@Test
	public void pageControlsTheWebViewAndActivity() throws Exception {
		Aastha aastha = launch();
		Aastha.AppJSInterface page = bridge(aastha);
		WebView webView = webView(aastha);

		page.refresh("http://portal.example/other/");
		assertEquals("http://portal.example/other/", shadowOf(webView).getLastLoadedUrl());
		page.runJS("alert(1)");
		assertEquals("javascript:alert(1)", shadowOf(webView).getLastLoadedUrl());
		// An empty URL loads nothing, so the last loaded URL is unchanged.
		page.refresh("");
		assertEquals("http://portal.example/other/", shadowOf(webView).getLastLoadedUrl());

		fromPageThread(() -> page.refresh("http://portal.example/third/"));
		// Called off the main thread, the load waits on the main looper until it is idled.
		assertEquals("http://portal.example/other/", shadowOf(webView).getLastLoadedUrl());
		ShadowLooper.idleMainLooper();
		assertEquals("http://portal.example/third/", shadowOf(webView).getLastLoadedUrl());
		fromPageThread(() -> page.runJS("go()"));
		assertEquals("http://portal.example/third/", shadowOf(webView).getLastLoadedUrl());
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:go()", shadowOf(webView).getLastLoadedUrl());

		page.debug("hello from page");
		// endsWith allows for any prefix the bridge adds before the page's text.
		assertTrue(ShadowLog.getLogsForTag("AppJSInterface").get(0).msg.endsWith("hello from page"));

		page.close();
		assertTrue(aastha.isFinishing());
	}

	@Test
	public void showsSettingsAndApplications() {
		Aastha aastha = launch();
		bridge(aastha).showSettings();
		// getNextStartedActivity hands back started intents in order, so the next call sees the
		// second one.
		assertEquals("com.android.settings.Settings",
				shadowOf(aastha).getNextStartedActivity().getComponent().getClassName());
		bridge(aastha).showApplications();
		assertEquals("com.cyvalin.AppDrawer.AppDrawer",
				shadowOf(aastha).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showInfoPlacesMessage() {
		Aastha.AppJSInterface page = bridge(launch());
		int[] gravities = { Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER };
		// "BOTTOM" in upper case checks that the position word is matched without regard to case.
		String[] positions = { "top", "BOTTOM", "center" };
		for (int i = 0; i < positions.length; i++) {
			page.showInfo("Hello", positions[i], 5);
			assertEquals("Hello", ShadowToast.getTextOfLatestToast());
			assertEquals(gravities[i], ShadowToast.getLatestToast().getGravity());
		}
	}

	@Test
	public void playMediaUsesOutsidePlayer() {
		Aastha aastha = launch();
		bridge(aastha).playMedia("News", "udp://239.0.0.1:1234", "k1", "true");

		// Any running MP3 service is stopped before video playback begins.
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals("gcp.android.VLCMP3Service", stopped.getAction());
		assertEquals("Now Playing : News", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(aastha).getNextStartedActivity();
		// By default the stream goes to an outside player package rather than the built-in VLC
		// activity.
		assertEquals("com.amlogic.amplayer", started.getComponent().getPackageName());
		assertEquals("udp://239.0.0.1:1234", started.getStringExtra("URL"));
		assertTrue(started.getBooleanExtra("ZAP", false));
		assertEquals("k1", started.getStringExtra("DECRYPTIONKEY"));

		// The three-argument form leaves zapping off, and an empty key adds no DECRYPTIONKEY extra
		// at all.
		bridge(aastha).playMedia("News", "udp://239.0.0.1:1234", "");
		started = shadowOf(aastha).getNextStartedActivity();
		assertFalse(started.getBooleanExtra("ZAP", true));
		assertFalse(started.hasExtra("DECRYPTIONKEY"));
	}

	@Test
	public void playMediaFallsBackToInternalPlayerWhichZaps() {
		// With activity checking on, starting an activity that nothing resolves throws, so the
		// outside player can't be found and Aastha falls back to VLC.
		shadowOf(app).checkActivities(true);
		Aastha aastha = launch();
		bridge(aastha).playMedia("News", "udp://239.0.0.1:1234", "k1", "true");

		Intent started = shadowOf(aastha).getNextStartedActivity();
		assertEquals(VLC.class.getName(), started.getComponent().getClassName());
		assertEquals("udp://239.0.0.1:1234", started.getStringExtra("URL"));
		assertTrue(started.getBooleanExtra("ZAP", false));
		assertEquals("k1", started.getStringExtra("DECRYPTIONKEY"));

		// Building VLC from the recorded intent runs its onCreate, which plays the first stream
		// and registers the zap receiver.
		Robolectric.buildActivity(VLC.class, started).setup();
		bridge(aastha).ZapplayMedia("Sports", "udp://239.0.0.2:1234", "k2");
		// The broadcast from ZapplayMedia only reaches the receiver once the main looper runs.
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("SendDecKey k1", "readMedia udp://239.0.0.1:1234",
				"SendDecKey k2", "readMedia udp://239.0.0.2:1234"), PlayerTest.engineCalls());
	}

	@Test
	public void playModStartsMp3ServiceAndStopsThePrevious() {
		Aastha aastha = launch();
		bridge(aastha).playMOD("Song", "http://media.example/a.mp3", "k1", "1");
		Intent first = shadowOf(app).getNextStartedService();
		// The string "1" switches zapping on, and the first call finds no service to stop.
		assertTrue(first.getBooleanExtra("ZAP", false));
		assertNull(shadowOf(app).getNextStoppedService());

		bridge(aastha).playMOD("Song 2", "http://media.example/b.mp3", "");
		// The stop intent already carries the new URL, so the previous service is stopped with the
		// intent that is then started.
		assertEquals("http://media.example/b.mp3", shadowOf(app).getNextStoppedService().getStringExtra("URL"));
		Intent second = shadowOf(app).getNextStartedService();
		assertFalse(second.getBooleanExtra("ZAP", true));
		assertFalse(second.hasExtra("DECRYPTIONKEY"));

		// Only the first intent is delivered to a real service, so the engine log holds just its
		// key and URL.
		Robolectric.buildService(VLCMP3Service.class, first).create().startCommand(0, 1);
		assertEquals(List.of("SendDecKey k1", "readMedia http://media.example/a.mp3"), PlayerTest.engineCalls());
	}

	@Test
	public void registryKeepsValues() {
		bridge(launch()).setRegistry("channel", "42");
		// A second activity instance still sees the value, so the registry outlives the activity;
		// an unknown key reads as an empty string.
		Aastha.AppJSInterface later = bridge(launch());
		assertEquals("42", later.getRegistry("channel"));
		assertEquals("", later.getRegistry("unknown"));
	}

	@Test
	public void loadingDialogShowsMessage() throws Exception {
		Aastha.AppJSInterface page = bridge(launch());
		// The dialog is read before showLoading, so the asserts also prove the same dialog object
		// is reused.
		ProgressDialog dialog = page.loadingdialog;
		page.showLoading("Fetching");
		assertTrue(dialog.isShowing());
		assertEquals("Fetching", shadowOf(dialog).getMessage());
		page.hideLoading();
		assertFalse(dialog.isShowing());
		page.showLoading("");
		// An empty message is replaced by the activity's default loading text.
		assertEquals("Loding, Please wait ... !", shadowOf(dialog).getMessage());

		page.hideLoading();
		fromPageThread(() -> page.showLoading("From page"));
		ShadowLooper.idleMainLooper();
		assertTrue(dialog.isShowing());
		assertEquals("From page", shadowOf(dialog).getMessage());
	}

	@Test
	public void webViewKeepsPortalLinksAndCancelsSslErrors() {
		Aastha aastha = launch();
		WebView webView = webView(aastha);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Both links are consumed: portal links load inside the WebView, others go to an
		// ACTION_VIEW intent.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://portal.example/next"));
		assertEquals("http://portal.example/next", shadowOf(webView).getLastLoadedUrl());

		assertTrue(client.shouldOverrideUrlLoading(webView, "http://elsewhere.example/page"));
		assertEquals("http://portal.example/next", shadowOf(webView).getLastLoadedUrl());
		Intent outside = shadowOf(aastha).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://elsewhere.example/page", outside.getDataString());

		// A one-element array lets the anonymous handler record the cancel call.
		boolean[] cancelled = { false };
		client.onReceivedSslError(webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}
}
