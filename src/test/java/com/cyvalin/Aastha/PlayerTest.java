/*
 * Robolectric tests for how both players exit early when started without extras. engineCalls
 * rebuilds the playback engine's call sequence from the "LibVLC" log entries that each LibVLC
 * method writes, and AasthaTest uses it too.
 */
package com.cyvalin.Aastha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import vlc.android.VLC;
import vlc.android.VLCMP3Service;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	static List<String> engineCalls() {
		// Robolectric clears ShadowLog between tests, so the list holds only this test's calls,
		// oldest first.
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LibVLC"))
			calls.add(item.msg);
		return calls;
	}

	@Test
	public void mp3ServiceWithoutExtrasStopsItself() {
		VLCMP3Service service = Robolectric.buildService(VLCMP3Service.class, new Intent()).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// An empty log shows that the service stopped before any call reached the engine.
		assertTrue(engineCalls().isEmpty());
	}

	@Test
	public void internalPlayerWithoutUrlFinishes() {
		VLC player = Robolectric.buildActivity(VLC.class, new Intent()).setup().get();
		// The activity is finishing because the intent had no URL.
		assertTrue(player.isFinishing());
	}
}
