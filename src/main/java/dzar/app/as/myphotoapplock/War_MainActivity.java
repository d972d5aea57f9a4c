/*
 * Main menu shown once a passcode exists. It loads a banner, an optional AdMob interstitial and a
 * StartApp native ad, and wires three image buttons to the app list, the lock themes screen and
 * settings. The app-list and themes clicks store a destination in pendingTarget. When an
 * interstitial is loaded they show it and let InterstitialCallback open that destination on close;
 * otherwise they open it after a half-second pause. Every pause starts MyHomeLockService and sets
 * the "lockScreen" preference true, and destroy sets it false and clears
 * CropSettings.mainScreenActive.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import applock.suport.act.ApplistActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropSettings;

@SuppressLint("WrongConstant") public class War_MainActivity extends Activity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Default shared preferences and the single editor that setLockScreen and onDestroy reuse for
	 * every "lockScreen" write.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ImageView appLockView;
	ImageView themesView;
	ImageView settingView;

	Button actionButton;
	
	/**
	 * Views that NativeAdListener fills with the native ad's image and title once an ad arrives.
	 */
	private ImageView freeAppImage = null;
	private TextView freeAppText = null;
	/**
	 * Loader bound to this activity when the field is built; nativeAd holds the first ad it
	 * returned, or null until one arrives.
	 */
	private StartAppNativeAd nativeAdLoader = new StartAppNativeAd(this);
	private NativeAdDetails nativeAd = null;
	private AdEventListener adListener = new NativeAdListener();
	
	int counter=0;
	
	/**
	 * Created on each onCreate, but given an ad unit, a listener and a load request only when
	 * ConstActivity.showInterstitialAds is true; with the flag off, isLoaded stays false and the
	 * buttons take their direct path.
	 */
	private InterstitialAd interstitialAd;
	
	/**
	 * Display size in pixels, read from the default display's metrics in onCreate.
	 */
	int screenWidth;
	int screenHeight;
	
	static String[] shareMenuItems = {
		"Tell Your Friend",
		"Rate Us",
	};

	/**
	 * Runs when the user dismisses the interstitial and replays the no-ad path of the clicked
	 * button: after the same 500 ms sleep, pendingTarget 0 opens ApplistActivity and 1 opens
	 * War_LockActivity with CLEAR_TOP and CLEAR_TASK flags.
	 */
	private class InterstitialCallback extends AdListener {
		@Override
		public void onAdClosed() {
			if (pendingTarget == 0) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				startActivity(new Intent(War_MainActivity.this, ApplistActivity.class));
			}
			if (pendingTarget == 1) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				Intent intent = new Intent(getApplicationContext(),
						War_LockActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK
				        );
				startActivity(intent);
			}
			// A shown interstitial can't be shown again, so a new one is loaded for the next
			// click, whatever the destination was.
			requestInterstitial();
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.war_main);

		// Look up the adView.
		AdView adView = (AdView) findViewById(R.id.adView);
		
	    // Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Create the interstitial.
	    interstitialAd = new InterstitialAd(this);
	    
	    // Any exception while configuring the interstitial is swallowed, which leaves it unloaded
	    // and the buttons on their direct path.
	    if(ConstActivity.showInterstitialAds){
	    try {
	    	interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
			interstitialAd.setAdListener(new InterstitialCallback());
			requestInterstitial();
			
	    } catch (Exception e) {}
		}

		freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
		freeAppText  = (TextView) this.findViewById(R.id.txtFreeApp);
		
		// Requests a single native ad with its bitmap downloaded automatically; NativeAdListener
		// receives the success or the failure.
		nativeAdLoader.loadAd(new NativeAdPreferences()
				.setAdsNumber(1)
				.setAutoBitmapDownload(true)
				.setPrimaryImageSize(2),
				adListener);
		
		freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
		freeAppText  = (TextView) this.findViewById(R.id.txtFreeApp);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		// The editor is created once here and kept in a field, so later writes reuse it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		bindViews();
	

	}

	/**
	 * Each image view gets its own listener class; the activity's own onClick and onCheckedChanged
	 * are not registered on them here.
	 */
	private void bindViews() {
		appLockView = (ImageView) findViewById(R.id.rv_AppLock);
		appLockView.setOnClickListener(new AppLockClickListener());

		themesView = (ImageView) findViewById(R.id.rv_lock_themes);
		themesView.setOnClickListener(new ThemesClickListener());
		

		settingView = (ImageView) findViewById(R.id.setting1);
		settingView.setOnClickListener(new SettingClickListener());
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * commit writes synchronously, so the flag is stored before onPause goes on to start the
	 * superclass pause.
	 */
	public void setLockScreen() {
		prefsEditor.putBoolean("lockScreen", true);
		prefsEditor.commit();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		
		// Looks only at the most recent task; if its base activity's package name does not contain
		// this app's package name, every activity in this affinity is finished.
		ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE);
		List< RunningTaskInfo > runningTasks = activityManager.getRunningTasks(1);
		String runningPackage = runningTasks.get(0).baseActivity.getPackageName();
		String packageName = getPackageName() ;
		if(!runningPackage.contains(packageName))
		{
			Log.d("asd", "ppp " + runningPackage);
			finishAffinity();
		}

		// Runs on every pause, whether or not the affinity was finished above.
		startService(new Intent(this,MyHomeLockService.class));
		setLockScreen();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears the "lockScreen" flag that onPause set and marks the main screen inactive for
		// code that reads CropSettings.mainScreenActive.
		System.gc();
		prefsEditor.putBoolean("lockScreen", false);
		prefsEditor.commit();
		CropSettings.mainScreenActive = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if(actionButton!=null)
		{
			onCreate(null);
		}
		super.onResume();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Opens the exit ad screen first, then finishes this activity and all others in its
		// affinity.
		startActivity(new Intent(War_MainActivity.this,AdViewExit.class));
		super.onBackPressed();
		finishAffinity();
	}
		
	// Screen to open once the interstitial closes: 0 app list, 1 lock themes.
	int pendingTarget;
	
	/**
	 * Builds a request that names a test device and loads it into interstitialAd; called once at
	 * setup and again after each close.
	 */
	private void requestInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
        .build();
	    // Begin loading your interstitial.
	    interstitialAd.loadAd(adRequest);
	  }

	class AppLockClickListener implements View.OnClickListener {
			public void onClick(View v) {
				// Set before show() so that InterstitialCallback.onAdClosed opens the app list.
				pendingTarget = 0;
				if (interstitialAd.isLoaded())
					interstitialAd.show();
				else
				{
				// The no-ad path waits the same 500 ms as the close path before opening
				// ApplistActivity.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				startActivity(new Intent(War_MainActivity.this, ApplistActivity.class));
				}
			}
		};

	class ThemesClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Value 1 routes InterstitialCallback to War_LockActivity after the ad closes.
			pendingTarget = 1;
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			else
			{
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			Intent intent = new Intent(getApplicationContext(),
					War_LockActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_CLEAR_TASK
			        );
			startActivity(intent);
			}
		}
	}

	class SettingClickListener implements View.OnClickListener {
		/**
		 * Settings never shows the interstitial; it only waits 500 ms and then opens War_Setting.
		 */
		public void onClick(View v) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			startActivity(new Intent(getApplicationContext(), War_Setting.class));
		}
	}
	
	/**
	 * Handles the native ad load started in onCreate and fills freeAppImage and freeAppText from
	 * the first ad returned.
	 */
	private class NativeAdListener implements AdEventListener {

		@Override
		public void onReceiveAd(Ad ad) {
			// Get native ads list.
			ArrayList<NativeAdDetails> nativeAds = nativeAdLoader.getNativeAds();
			
			// Get the first native ad from the array.
			if (nativeAds.size() > 0) {
				// An empty list leaves nativeAd unchanged, so while it is still null the block
				// below is skipped.
				nativeAd = nativeAds.get(0);
			}
			
			// If there is a native ad data.
			if (nativeAd != null) {
				// Send impression to server.
				nativeAd.sendImpression(War_MainActivity.this);
				
				// Fill the free-app views when they are present.
				if (freeAppImage != null && freeAppText != null) {
					// The views are enabled before they receive the ad's bitmap and title.
					freeAppImage.setEnabled(true);
					freeAppText.setEnabled(true);
					
					freeAppImage.setImageBitmap(nativeAd.getImageBitmap());
					freeAppText.setText(nativeAd.getTitle());
				}
			}
			
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			// On failure only the text view changes; the image keeps whatever it was showing.
			if (freeAppText != null)
				freeAppText.setText("Error while loading Native Ad");
		}
		
	}
}
