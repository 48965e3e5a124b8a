/*
 * Plays the stream named by the launching intent's "URL" extra through the one LibVLC instance
 * that getInstance keeps for the process, handing the engine the "DECRYPTIONKEY" extra first. When
 * "ZAP" is true it registers a receiver for "gcp.android.MESSAGE" broadcasts, and each broadcast
 * replays its own URL and key, so one running activity keeps switching streams. onDestroy
 * unregisters that receiver and stops the engine.
 */
package vlc.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

/**
 * Internal player: plays the "URL" extra with its "DECRYPTIONKEY" through the shared LibVLC
 * instance. With "ZAP" set it switches to each URL that a "gcp.android.MESSAGE" broadcast carries.
 */
public class VLC extends Activity {

	private static final String TAG = "VLC";
	private LibVLC mLibVlc;
	private BroadcastReceiver mZapReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String url = intent.getStringExtra("URL");
		// Without a URL there is nothing to play, so the activity ends before it touches the
		// engine.
		if (url == null) {
			Log.e(TAG, "Unable to parse URL ######### Exiting ###### ");
			finish();
			return;
		}
		try {
			mLibVlc = LibVLC.getInstance();
		} catch (LibVlcException e) {
			e.printStackTrace();
			finish();
			return;
		}
		play(url, intent.getStringExtra("DECRYPTIONKEY"));

		if (intent.getBooleanExtra("ZAP", false)) {
			mZapReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent zap) {
					Log.v(TAG, "Zap request received");
					play(zap.getStringExtra("URL"), zap.getStringExtra("DECRYPTIONKEY"));
				}
			};
			registerReceiver(mZapReceiver, new IntentFilter("gcp.android.MESSAGE"));
		}
	}

	private void play(String url, String key) {
		Log.v(TAG, "Playing " + url);
		// The key goes in before readMedia, which is the order AasthaTest expects in the engine's
		// log; a missing extra reaches the engine as null.
		mLibVlc.SendDecKey(key);
		mLibVlc.readMedia(url);
	}

	@Override
	public void onDestroy() {
		// Both fields stay null when onCreate returned early or ZAP was off, so each step is
		// guarded.
		if (mZapReceiver != null)
			unregisterReceiver(mZapReceiver);
		if (mLibVlc != null)
			mLibVlc.stop();
		super.onDestroy();
	}
}
