package com.cyvalin.Aastha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import vlc.android.VLC;
import vlc.android.VLCMP3Service;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	static List<String> engineCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LibVLC"))
			calls.add(item.msg);
		return calls;
	}

	@Test
	public void mp3ServiceHandsUrlAndKeyToEngine() {
		Intent intent = new Intent().putExtra("URL", "http://media.example/a.mp3").putExtra("DECRYPTIONKEY", "k1");
		Robolectric.buildService(VLCMP3Service.class, intent).create().startCommand(0, 1);
		assertEquals(List.of("SendDecKey k1", "readMedia http://media.example/a.mp3"), engineCalls());
	}

	@Test
	public void mp3ServiceWithoutExtrasStopsItself() {
		VLCMP3Service service = Robolectric.buildService(VLCMP3Service.class, new Intent()).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(engineCalls().isEmpty());
	}

	@Test
	public void internalPlayerPlaysAndZaps() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VLC.class)
				.putExtra("URL", "udp://239.0.0.1:1234").putExtra("ZAP", true).putExtra("DECRYPTIONKEY", "k1");
		Robolectric.buildActivity(VLC.class, intent).setup();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("gcp.android.MESSAGE")
				.putExtra("URL", "udp://239.0.0.2:1234").putExtra("DECRYPTIONKEY", "k2"));
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("SendDecKey k1", "readMedia udp://239.0.0.1:1234",
				"SendDecKey k2", "readMedia udp://239.0.0.2:1234"), engineCalls());
	}

	@Test
	public void internalPlayerWithoutUrlFinishes() {
		VLC player = Robolectric.buildActivity(VLC.class, new Intent()).setup().get();
		assertTrue(player.isFinishing());
	}
}
