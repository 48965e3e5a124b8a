package com.cyvalin.Aastha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AasthaTest {

	@Test
	public void startLoadsPortal() {
		Aastha aastha = Robolectric.buildActivity(Aastha.class).setup().get();
		WebView webView = aastha.findViewById(R.id.webview);
		System.out.println("Aastha loaded: " + shadowOf(webView).getLastLoadedUrl());
		assertEquals("http://portal.example/aastha/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(shadowOf(webView).getJavascriptInterface("App") instanceof Aastha.AppJSInterface);
	}
}
