/*
 * Plays audio through an unbound service: each start reads a URL and a decryption key from the
 * intent extras, gives the key to the shared LibVLC instance, then has it read the URL. Teardown
 * releases that instance and ends the process.
 */
package vlc.android;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class VLCMP3Service extends Service {

	private static final String TAG = "VLCMP3Service";
	/**
	 * Mediaplayer initialization
	 */
	private LibVLC mLibVlc;
	private int sMaxWidth;
	private int sMaxHeight;
	private String url;
	private String key;
	private static VLC sInstance;

	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "============>>> Mp3 service : onBind called ");
		return null;
	}

	/* (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		Log.v(TAG, "Starting VLC MP3 media player ...");
		
		// Without extras the service stops itself and asks not to be restarted, so playback needs
		// the "URL" extra.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			url = extras.getString("URL");
			Log.e(TAG, "Parsed URL ############## " + url);
		} else {
			Log.e(TAG, "Unable to parse URL ######### Exiting ###### ");
			this.stopSelf();
			return Service.START_NOT_STICKY;
		}
		if (extras != null) {
			key = extras.getString("DECRYPTIONKEY");
		} else {
			Log.e(TAG, "Unable to parse KEY ######### Exiting ###### ");
			this.stopSelf();
		}
		try {
			// If getInstance throws, the service stops without playing anything.
			mLibVlc = LibVLC.getInstance();
		} catch (LibVlcException e) {
			e.printStackTrace();
			this.stopSelf();
			return Service.START_NOT_STICKY;
		}
		mLibVlc.SendDecKey(key);
		mLibVlc.readMedia(url);
		return Service.START_NOT_STICKY;
	}

	public void onDestroy() {
		Log.v(TAG,"VLC is exiting");
        
        if (mLibVlc != null) {
        	Log.v(TAG,"VLC is exiting 2 ");
			mLibVlc.destroy();
			Log.v(TAG,"VLC is exiting 3 ");
		}
        Log.v(TAG,"VLC is exiting 4 ");
        // This kills the app's own process, so the calls after it may not run.
        android.os.Process.killProcess(android.os.Process.myPid());
        
		this.stopSelf();
		super.onDestroy();
	}

	/**
	 * mLibVlc is only set by a successful start, so this must come after one.
	 */
	public boolean onCreateOptionsQuit() {
		Log.v(TAG, "VLC is exiting ################# ");
		mLibVlc.stop();
		this.stopSelf();
		return true;
	}
}
