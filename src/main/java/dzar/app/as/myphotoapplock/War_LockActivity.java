/*
 * Shows a two-column grid of lock themes built from the images in the themes asset folder, and
 * opens the setup screen for whichever cell is tapped. Positions 0 to 7 are started for a result.
 * onActivityResult turns each known request code that comes back with an OK result into a
 * lock_theme number. It commits that number to the default shared preferences and closes the
 * screen. When ads are enabled, a loaded interstitial is shown after a short spinner.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.viyu.lockpattern.SetLockPatternActivity;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.CropSettings;

/**
 * Registers itself as the grid's item click listener, so every tap on a theme cell arrives in
 * onItemClick with the cell's position.
 */
public class War_LockActivity extends Activity implements OnItemClickListener {

	private InterstitialAd interstitialAd;
	GridView gridView;
	private DisplayMetrics displayMetrics;
	LockThemeAdapter themeAdapter;
	SharedPreferences preferences;
	/**
	 * One editor shared by every branch of onActivityResult; each branch writes a single key and
	 * commits it right away.
	 */
	SharedPreferences.Editor prefsEditor;
	String[] themeFiles;
	int screenWidth, screenHeight;
	AssetManager assetManager;
	ImageView backButton;
	KProgressHUD loadingDialog;
	/**
	 * One CropSettings per asset file, in the order the asset listing returned; the adapter shows
	 * this list.
	 */
	ArrayList<CropSettings> themes = new ArrayList<CropSettings>();
	/**
	 * Paired by index with the asset files in onCreate; the ten labels match the ten positions
	 * handled in onItemClick.
	 */
	String[] themeNames = { "Round Lock", "Numbers Lock", "Face Lock",
			"Heart Lock", "Round Face Lock", "Square Lock", "Strip Lock",
			"Strip Lock2", "lockPattarn1", "lockPattern2" };

	public static int REQUEST_SPARE_A = 456789;
	public static int REQUEST_SPARE_B = 494949;
	public static int REQUEST_SPARE_C = 454545;

	/**
	 * onActivityResult tells screens apart only by these codes, so each code started there must
	 * differ from the others.
	 */
	public static int REQUEST_ROUND_THEME = 996656;
	public static int REQUEST_CIRCLE_THEME = 4455;
	public static int REQUEST_WITHOUT_ROUND_THEME = 996655;
	public static int REQUEST_NEW_PHOTO_THEME = 4456;
	public static int REQUEST_HEART_THEME = 4457;
	public static int REQUEST_THEME_9 = 0;
	public static int REQUEST_THEME_5 = 88888;
	public static int REQUEST_THEME_6 = 77888;
	public static int REQUEST_THEME_7 = 888;
	public static int REQUEST_THEME_8 = 9999;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen stays on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.war_activity_theme_grid);
		interstitialAd = new InterstitialAd(this);
		// Without showAds the ad gets no unit id, no load and no listener, so onAdLoaded never
		// runs and no ad appears.
		if (ConstActivity.showAds)
		{
			interstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new AdListener());
		}

		((TextView) findViewById(R.id.textView1))
				.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/AvenirLTStd-Medium.otf"));
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = preferences.edit();

		assetManager = getAssets();
		// A static flag on CropSettings; nothing in this class sets it back to false.
		CropSettings.fromThemeScreen = true;
		try {
			themeFiles = listThemeAssets();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// File i gets label themeNames[i], so the third asset becomes "Face Lock" with path
		// "themes/" plus its file name. The themes folder must list at most ten entries, or
		// indexing themeNames goes past its end.
		for (int i = 0; i < themeFiles.length; i++) {
			themes.add(new CropSettings(themeNames[i], "themes/"
					+ themeFiles[i]));
		}

		gridView = (GridView) findViewById(R.id.gridView1);
		// Two columns fixed in code; screenWidth and screenHeight are read above but not used to
		// size the grid.
		gridView.setNumColumns(2);
		themeAdapter = new LockThemeAdapter(this, themes);
		gridView.setAdapter(themeAdapter);
		gridView.setOnItemClickListener(this);
		backButton = (ImageView) findViewById(R.id.theme_back);
		backButton.setOnClickListener(new BackClickListener());

	}

	class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent=new Intent(getApplicationContext(),War_MainActivity.class);
			startActivity(intent);
			// Finishing after starting the main screen keeps this grid out of the back stack.
			finish();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// Blocks the thread that delivers the click for half a second before the chosen screen
			// opens.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Grid positions 0 to 7 open a screen for a result. Positions 8 and 9 open pattern screens
		// without a result.
		switch (position) {

		case 0:

			Intent circleIntent = new Intent(War_LockActivity.this,
					War_LActivity_Cir.class);
			// Each theme screen receives isAnswered and isnewtheme set to true; positions 0 to 4
			// also get a screen-specific flag.
			circleIntent.putExtra("isAnswered", true);
			circleIntent.putExtra("isnewtheme", true);
			circleIntent.putExtra("isFromReset_round", true);
			startActivityForResult(circleIntent, REQUEST_CIRCLE_THEME);

			break;
		case 1:

			Intent withoutRoundIntent = new Intent(War_LockActivity.this,
					War_LockActivity_wdrund.class);
			withoutRoundIntent.putExtra("isAnswered", true);
			withoutRoundIntent.putExtra("isFromReset_without_round", true);
			withoutRoundIntent.putExtra("isnewtheme", true);
			startActivityForResult(withoutRoundIntent,
					REQUEST_WITHOUT_ROUND_THEME);

			break;
		case 2:

			Intent newPhotoIntent = new Intent(War_LockActivity.this,
					War_New_Photo_Activity.class);
			newPhotoIntent.putExtra("isAnswered", true);
			newPhotoIntent.putExtra("isFromReset_round", true);
			newPhotoIntent.putExtra("isnewtheme", true);
			startActivityForResult(newPhotoIntent, REQUEST_NEW_PHOTO_THEME);

			break;
		case 3:

			Intent heartIntent = new Intent(War_LockActivity.this,
					War_HeartActivity.class);
			heartIntent.putExtra("isAnswered", true);
			heartIntent.putExtra("isFromReset_herat", true);
			heartIntent.putExtra("isnewtheme", true);
			startActivityForResult(heartIntent, REQUEST_HEART_THEME);

			break;

		case 4:

			Intent roundIntent = new Intent(War_LockActivity.this,
					War_Round_theme_Activity.class);
			roundIntent.putExtra("isAnswered", true);
			roundIntent.putExtra("isfromreset_round_roud", true);
			roundIntent.putExtra("isnewtheme", true);
			startActivityForResult(roundIntent, REQUEST_ROUND_THEME);

			break;

		case 5:

			Intent theme5Intent = new Intent(War_LockActivity.this,
					War_Applock5th.class);
			theme5Intent.putExtra("isAnswered", true);
			theme5Intent.putExtra("isnewtheme", true);
			startActivityForResult(theme5Intent, REQUEST_THEME_5);

			break;
		case 6:

			Intent theme6Intent = new Intent(War_LockActivity.this,
					War_Applock6th.class);
			theme6Intent.putExtra("isAnswered", true);
			theme6Intent.putExtra("isnewtheme", true);
			startActivityForResult(theme6Intent, REQUEST_THEME_6);

			break;
		case 7:

			Intent theme7Intent = new Intent(War_LockActivity.this,
					War_Applock7th.class);
			theme7Intent.putExtra("isAnswered", true);
			theme7Intent.putExtra("isnewtheme", true);
			startActivityForResult(theme7Intent, REQUEST_THEME_7);

			break;
		case 8:

			Intent intent = new Intent(War_LockActivity.this,
					SetLockPatternActivity.class);
			// The static flag is set before the activity starts, so it is already true when the
			// pattern screen is created.
			CropSettings.fromPatternSetup = true;
			startActivity(intent);

			break;

	
		case 9:
			startActivity(new Intent(War_LockActivity.this, PatternLockWithBlackDot.class));

			break;

		default:
			break;
		}

	}

	private String[] listThemeAssets() throws IOException {
		// Returns bare file names, not paths, which is why onCreate prefixes "themes/".
		return assetManager.list("themes");
	}

	@SuppressLint("WrongConstant")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For positions 0 to 7 the stored number equals the grid position. For example, a heart
		// screen that returns RESULT_OK under request 4457 stores 3. Branches are tested in order,
		// and the first match wins.
		if (requestCode == REQUEST_CIRCLE_THEME
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 0);
			// commit writes synchronously, so the new theme is stored before finish closes this
			// screen.
			prefsEditor.commit();

			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();

		} else if (requestCode == REQUEST_WITHOUT_ROUND_THEME
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 1);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();

			finish();
		} else if (requestCode == REQUEST_NEW_PHOTO_THEME
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 2);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_HEART_THEME
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 3);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_ROUND_THEME
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 4);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_THEME_5
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 5);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_THEME_6
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 6);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_THEME_7
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 7);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_THEME_8
				&& resultCode == Activity.RESULT_OK) {
			prefsEditor.putInt("lock_theme", 8);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == REQUEST_THEME_9) {
			prefsEditor.putInt("lock_theme", 9);
			prefsEditor.commit();
			Toast.makeText(War_LockActivity.this, "Theme Applied",
					Toast.LENGTH_LONG).show();
			finish();
		}

		else {

			// Reached by every non-OK result for requests 1 to 9999 and above, and by unknown
			// codes; the stored theme stays unchanged and the screen stays open.
			Toast.makeText(War_LockActivity.this,
					"Canceled!! new Lock Not applied.", Toast.LENGTH_LONG)
					.show();
		}

		super.onActivityResult(requestCode, resultCode, data);

	}
	// Closes the whole task when another app's task is in front.
	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns only the frontmost task. Its base activity's package is
		// matched against this app's package by substring, not by equality.
		String baseActivity = am.getRunningTasks(1).get(0).baseActivity
				.getPackageName();
		if (!baseActivity.contains(getPackageName())) {
			Log.d("asd", "ppp " + baseActivity);
			finishAffinity();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only a hint to the runtime, which may skip the collection.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Only onAdLoaded does anything; closing, failing, opening or leaving the app through the ad
	 * is ignored.
	 */
	class AdListener extends com.google.android.gms.ads.AdListener {

		@Override
		public void onAdClosed() {

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onAdLeftApplication() {

		}

		@Override
		public void onAdOpened() {

		}

		@Override
		public void onAdLoaded() {
			// The spinner cannot be cancelled by the user, so it stays up until HideAdTask
			// dismisses it.
			loadingDialog = KProgressHUD.create(War_LockActivity.this)
					.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Showing Ad")
					.setCancellable(false);
			loadingDialog.show();
			// The no-argument Handler posts to the looper of the thread running this callback. The
			// task runs about 1000 ms later, after the spinner has been visible.
			new Handler().postDelayed(new HideAdTask(), 1000);

		}

		class HideAdTask implements Runnable {

			@Override
			public void run() {
				// loadingDialog is always assigned first, because this task is only posted from
				// onAdLoaded after the dialog is created.
				loadingDialog.dismiss();
				// The interstitial is shown only after the spinner is gone, so the two never
				// overlap on screen.
				interstitialAd.show();
			}
		}
	}
}
