/*
 * Stand-in for the native LibVLC playback engine, which can't be had here.
 * It decodes and draws nothing: each call logs itself and its argument under the tag "LibVLC",
 * so a run shows which stream and key reached the engine.
 */
package vlc.android;

import android.util.Log;

public class LibVLC {

	private static final String TAG = "LibVLC";
	private static LibVLC sInstance;

	public static synchronized LibVLC getInstance() throws LibVlcException {
		if (sInstance == null)
			sInstance = new LibVLC();
		return sInstance;
	}

	public void SendDecKey(String key) {
		Log.d(TAG, "SendDecKey " + key);
	}

	public void readMedia(String url) {
		Log.d(TAG, "readMedia " + url);
	}

	public void stop() {
		Log.d(TAG, "stop");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}
}
