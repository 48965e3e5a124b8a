/*
 * Runs a full-screen WebView portal whose pages control the device through a JavaScript bridge
 * named "App". onCreate configures the WebView and posts check_internet, which loads mURL once a
 * connection is up and otherwise checks again every ten seconds. Pages then call the bridge to
 * reload or navigate, run script, open system activities, store strings in shared preferences,
 * show toasts and a loading dialog, and start media. Video goes to an external player activity,
 * with the in-app player as fallback; audio goes to a background service whose state is tracked in
 * mp3playing. HelloWebViewClient keeps links on mURL's host inside the WebView and sends all
 * others to the system.
 */
package com.cyvalin.Aastha;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import vlc.android.VLC;

public class Aastha extends Activity {

	/**
	 * Name of the shared-preferences file that setRegistry writes and getRegistry reads.
	 */
	public static final String PREFS_NAME="Aastha_Settings";
	WebView mWebView;
	/**
	 * Start page. refresh replaces it with any non-empty URL, and its host decides which links
	 * stay inside the WebView.
	 */
	String mURL = "http://portal.example/aastha/";
	/**
	 * Set true after playMOD starts the audio service; playMedia stops that same service without
	 * changing this flag.
	 */
	boolean mp3playing = false;
	/**
	 * Created on the main thread along with the activity, so the check_internet runs it schedules
	 * execute on the UI thread, where WebView calls are made.
	 */
	private Handler handle = new Handler();
	Boolean internet_available=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView, so this call comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.webview);

		mWebView = findViewById(R.id.webview);
		mWebView.setWebViewClient(new HelloWebViewClient());
		mWebView.setInitialScale(100);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginsEnabled(true);
		mWebView.clearCache(true);

		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);

		// Page script reaches the bridge methods as App.<name>, for example App.refresh("").
		mWebView.addJavascriptInterface(new AppJSInterface(), "App");
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		// Posted rather than called directly, so the first connectivity check runs after onCreate
		// returns.
		handle.post(check_internet);
	}

	/**
	 * Matches pos case-insensitively. For example, "Top" gives Gravity.TOP, while "left" falls
	 * back to Gravity.CENTER. pos must not be null.
	 */
	private void showInfo(String msg,String pos,int duration){
		int gravity=Gravity.CENTER;
		
		if(pos.equalsIgnoreCase("center"))
			gravity=Gravity.CENTER;
		else if(pos.equalsIgnoreCase("top"))
			gravity=Gravity.TOP;
		else if(pos.equalsIgnoreCase("bottom"))
			gravity=Gravity.BOTTOM;
			
		Toast toast=Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
	
	/**
	 * Calls from page script do not arrive on the UI thread, which is why the WebView and dialog
	 * work below is wrapped in runOnUiThread.
	 */
	class AppJSInterface{
		
		public ProgressDialog loadingdialog;
		/**
		 * showLoading(String) overwrites this, so a later no-argument showLoading reuses the last
		 * message.
		 */
		String loadingmsg="Loding, Please wait ... !";
		
		public AppJSInterface(){
			loadingdialog=new ProgressDialog(Aastha.this);
		}
		
		public void close(){
			Aastha.this.finish();
		}

		/**
		 * An empty url just reloads the current mURL. A non-empty one becomes the new mURL and
		 * also changes which host shouldOverrideUrlLoading keeps inside the WebView.
		 */
		public void refresh(String url){
			if(url.length()>0){
				mURL = url;
			}
			
			Aastha.this.runOnUiThread(new Runnable() {
				public void run() {
					Aastha.this.mWebView.loadUrl(mURL);
				}
			});
		}

		/**
		 * Runs the script in the current page by loading a javascript: URL, so "foo()" becomes
		 * "javascript:foo()".
		 */
		public void runJS(final String script){
			Aastha.this.runOnUiThread(new Runnable() {
				public void run() {
					Aastha.this.mWebView.loadUrl("javascript:" + script);
				}
			});
		}
		
		public void debug(String message){
			Log.d(getClass().getSimpleName(),"**** Called from javascript *****" + message);
		}
		
		public void showSettings(){
			Log.d(getClass().getSimpleName(),"**** Show Settings Called *****");
			//ACTION: launch settings main activity
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings"));
			Aastha.this.startActivity(intent);
		}
		
		public void showApplications(){
			Log.d(getClass().getSimpleName(),"**** Show Applications Called *****");
			//ACTION: launch app drawer main activity
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(new ComponentName("com.cyvalin.AppDrawer","com.cyvalin.AppDrawer.AppDrawer"));
			Aastha.this.startActivity(intent);
		}

		public void showInfo(String msg,String pos,int duration){
			Log.d(getClass().getSimpleName(),"**** Show Info ***** " + msg + " , " + pos + " , " + duration);
			Aastha.this.showInfo(msg, pos, duration);
		}
		
		public void playMedia(String medianame,String url,String decryptionkey) {
			playMedia(medianame, url, decryptionkey,"false");
		}

		/**
		 * shouldzap "true" or "1", in any case, sets ZAP to true; anything else, such as "yes",
		 * sets it to false. The key extra is added only when it is non-empty.
		 */
		public void playMedia(String medianame,String url,String decryptionkey,String shouldzap) {
			Log.d(getClass().getSimpleName(),"**** Play Media Called *****");
			
			//To Close MP3 Player When media is playing
			Intent mp3intent = new Intent("gcp.android.VLCMP3Service").setPackage(getPackageName());
			// Builds the same intent that playMOD starts, so any playing audio stops before video
			// begins.
			Aastha.this.stopService(mp3intent);
			
			showInfo("Now Playing : " + medianame, "top", 10);
			
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.putExtra("URL",url);
			
			Boolean zap=true;
			if(shouldzap.equalsIgnoreCase("true") || shouldzap.equalsIgnoreCase("1"))
				zap=true;
			else
				zap=false;
			
			intent.putExtra("ZAP",zap);
			
			if(decryptionkey.length()!=0)
				intent.putExtra("DECRYPTIONKEY",decryptionkey);

			try{
				Log.d(getClass().getSimpleName(),"**** Trying with External Amlogic Player *****");
				intent.setComponent(new ComponentName("com.amlogic.amplayer","com.amlogic.amplayer.Amplayer"));
				Aastha.this.startActivity(intent);
			}
			catch (ActivityNotFoundException e) {
		    	// The external player component is not installed, so the same URL, ZAP flag and
		    	// key go to the in-app player activity instead.
		    	Log.d(getClass().getSimpleName(),"**** Trying with Internal Player *****");
		    	
		        Intent intent_intplayer = new Intent(Aastha.this, VLC.class);
		        intent_intplayer.putExtra("URL",url);
		        intent_intplayer.putExtra("ZAP",zap);
		        
		        if(decryptionkey.length()!=0)
		        	intent_intplayer.putExtra("DECRYPTIONKEY",decryptionkey);
		        
				Aastha.this.startActivity(intent_intplayer);
		    }
		}
		
		/**
		 * Broadcasts the new URL to a player that is already running instead of starting another
		 * activity. No ZAP flag is sent, and nothing happens if no receiver is registered.
		 */
		public void ZapplayMedia(String medianame,String url,String decryptionkey) {
			Log.d(getClass().getSimpleName(),"**** Zap request sending to VLC *****");
			
			showInfo("Now Playing : " + medianame, "top", 10);
			
			// Setting of the intent
			Intent intent = new Intent();
			intent.setAction("gcp.android.MESSAGE");

			intent.putExtra("URL",url);

			if(decryptionkey.length()!=0)
				intent.putExtra("DECRYPTIONKEY",decryptionkey);

			// Broadcast the zap request to the running player
			Aastha.this.sendBroadcast(intent);
		}
		
		public void playMOD(String medianame,String url,String decryptionkey){
			playMOD(medianame, url, decryptionkey, "false");
		}
		
		/**
		 * If audio is already playing, the service is stopped and then started again, so a repeat
		 * call restarts it with the new extras. After the first branch, the second condition
		 * always holds.
		 */
		public void playMOD(String medianame,String url,String decryptionkey,String shouldzap) {
			Log.d(getClass().getSimpleName(),"**** Playing MP3 : " + url);
			
			showInfo("Now Playing : " + medianame, "top", 10);
			
			Intent intent = new Intent("gcp.android.VLCMP3Service").setPackage(getPackageName());
			intent.putExtra("URL",url);
			Boolean zap=false;
			if(shouldzap.equalsIgnoreCase("true") || shouldzap.equalsIgnoreCase("1"))
				zap=true;
			else
				zap=false;
			
			intent.putExtra("ZAP",zap);
			
			if(decryptionkey.length()!=0)
				intent.putExtra("DECRYPTIONKEY",decryptionkey);
				
			//First Stop if it is already playing
			if(mp3playing){
				Aastha.this.stopService(intent);
				mp3playing = false;
			}

			//Start Playing
			if(!mp3playing){
				Aastha.this.startService(intent);
				mp3playing = true;
			}
		}
		
		
		public void setRegistry(String key,String value){
			SharedPreferences settings = Aastha.this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
		    editor.putString(key, value);
		    // Commit the edits!
		    editor.commit();
		}
		
		public String getRegistry(String key){
			SharedPreferences settings = Aastha.this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// A missing key returns "", so a key stored as an empty string reads the same as an
			// absent one.
			return settings.getString(key, "");
		}
		
		public void showLoading(){
			Aastha.this.runOnUiThread(new Runnable() {
				public void run() {
					// Guards against stacking dialogs. While the dialog is showing, a new message
					// is not applied.
					if(!loadingdialog.isShowing()){
						loadingdialog.setMessage(loadingmsg);
						loadingdialog.setCancelable(true);
						loadingdialog.show();
					}
				}
			});
		}
		
		public void showLoading(String msg){
			// An empty msg restores the default text instead of showing a blank dialog.
			if(msg.length()==0)
				loadingmsg="Loding, Please wait ... !";
			else
				loadingmsg=msg;
			showLoading();
		}
		
		public void hideLoading(){
			loadingdialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class HelloWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only the portal's own pages stay in the WebView, which gives them the App bridge; other links open outside
			Uri link = Uri.parse(url);
			if(TextUtils.equals(link.getHost(), Uri.parse(mURL).getHost()))
				view.loadUrl(url);
			else{
				try{
					startActivity(new Intent(Intent.ACTION_VIEW, link));
				}
				catch (ActivityNotFoundException e) {
					Log.d(getClass().getSimpleName(),"**** No app opens " + url);
				}
			}
			// Returning true stops the WebView from handling the URL itself, so same-host links
			// are loaded explicitly. For example, a mailto: link has a null host, which differs
			// from mURL's host, so it goes to an external app.
			return true;
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			
			Log.d(getClass().getSimpleName(),"**** In onReceivedSslError ****");
	        // Cancelling aborts the load of any page with a certificate error, and the user sees
	        // nothing beyond the log entry.
	        handler.cancel();
	    }
		
	}

	// Loads the start page once a network connection is up, otherwise retries every 10 seconds
	Runnable check_internet = new Runnable() {
		 @Override
		 public void run() {

			ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Requires an active network that is non-null, available and connected.
			if (cm.getActiveNetworkInfo()!=null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()){
				Log.d(getClass().getSimpleName(),"Internet Connection Present :)");
				internet_available=true;
				// After this success the runnable is not posted again, so a later loss of
				// connection goes unnoticed here.
				mWebView.loadUrl(mURL);
			}
			else
			{
				Log.d(getClass().getSimpleName(),"Internet Connection Not Present :(");
				internet_available=false;
				// Ten seconds, in milliseconds, before the next check.
				handle.postDelayed(check_internet, 10000);
			}

		 }

		 };

}
