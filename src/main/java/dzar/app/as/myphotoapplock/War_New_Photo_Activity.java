/*
 * Runs a four-digit keypad lock whose ten keys are masked photo thumbnails, in one of two modes
 * chosen by intent extras. In PIN mode each key tap appends a digit to enteredPin, enteredDigits
 * and the disabled passwordField, refreshes the four dot toggles, and passes control to one
 * handler picked by the flags isFromChangePass, isSettingNew and isConfirming; the change-password
 * flow moves through those flags from old PIN to new PIN to confirmation. In new-theme mode a key
 * tap records which th_*.png that key owns in unnamed.CropSettings and opens the gallery, and
 * onActivityResult passes the picked Uri on to War_CropImgActivity. Key images are PNG files under
 * the app's Android/data folder on external storage, decoded by loadThumbnails at creation and
 * again by onResume. The PIN itself lives in the default SharedPreferences under "password".
 */
package dzar.app.as.myphotoapplock;

import static android.graphics.BitmapFactory.decodeFile;
import static android.graphics.BitmapFactory.decodeResource;
import static android.graphics.BitmapFactory.decodeStream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import applock.suport.act.MyAppLockService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("WrongConstant")
public class War_New_Photo_Activity extends Activity implements OnClickListener
{
	TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel;
	ToggleButton dotToggle1, dotToggle2, dotToggle3, dotToggle4;
	private ImageButton clearButton, backspaceButton;
	EditText passwordField;

	boolean multiWindow = false;
	/**
	 * Static so setBackgroundBitmap can reach it without an instance; each onCreate overwrites it
	 * with that instance's root layout.
	 */
	static LinearLayout mainLayout;
	public static int cameraRequest = 0;
	/**
	 * savedPassword is the stored PIN (default "123"); firstPassword holds the new PIN typed in
	 * the set step until the confirm step compares against it.
	 */
	String savedPassword, firstPassword;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences prefs;
	RelativeLayout mainRelativeLayout;
	TextView titleText;
	private TextView timeText, ampmText, dateText;
	private LinearLayout dateLayout;
	View dotsLayout;
	LinearLayout adLayout;

	/**
	 * The digits typed so far, kept twice: as a list so backspace can drop the last entry, and as
	 * a string copied into passwordField. Every tap, backspace, clear and handler reset changes
	 * both, so their lengths match.
	 */
	ArrayList<String> enteredDigits = new ArrayList<String>();
	String enteredPin = "";

	private final int initialState = 1;
	/**
	 * Only isFromChangePass starts true, so an intent with no extras at all opens in
	 * change-password mode; when extras exist it is read from "isfromchange_pass" with default
	 * false.
	 */
	boolean isConfirming, isSettingNew, isFromChangePass = true;
	String targetScreen = "war_main";
	/**
	 * doOpenAct stays false when the intent has no extras, but defaults to true when extras exist
	 * without the "doOpenAct" key.
	 */
	boolean isFromReset, isAnswered, doOpenAct;
	/**
	 * Set in initViews when the stored password has three characters or fewer, which includes the
	 * default "123"; verifyPassword then treats any four digits as a new PIN.
	 */
	private boolean hasShortPassword;
	SoundPool soundPool;
	boolean soundLoaded;
	Animation shakeAnimation;
	/**
	 * Counts wrong PINs in verifyPassword; only the camera branch resets it.
	 */
	int failedAttempts = 0;
	boolean isNewTheme;
	String zeroThumbPath, oneThumbPath, twoThumbPath, threeThumbPath, fourThumbPath, fiveThumbPath, sixThumbPath,
			sevenThumbPath, eightThumbPath, nineThumbPath;

	File zeroThumbFile, oneThumbFile, twoThumbFile, threeThumbFile, fourThumbFile, fiveThumbFile, sixThumbFile,
			sevenThumbFile, eightThumbFile, nineThumbFile, backgroundFile;

	/**
	 * loadedBitmap is overwritten by every thumbnail decode; hexBitmap is the default key image
	 * used wherever no saved PNG exists.
	 */
	Bitmap loadedBitmap, hexBitmap;
	/**
	 * These stay null until initViews binds them, so nothing may touch them earlier in onCreate.
	 */
	PanZoomViewDraw zeroThumbView = null, oneThumbView = null, twoThumbView = null, threeThumbView = null,
			fourThumbView = null, fiveThumbView = null, sixThumbView = null, sevenThumbView = null,
			eightThumbView = null, nineThumbView = null;
	Typeface typeface;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_face_theme_layout);
		adLayout = (LinearLayout) findViewById(R.id.adlin);
		// Same path that the reset listener writes its JPEG to, so a reset background is loaded
		// here on the next launch.
		backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/Background/lock2_bg.jpg");
		// When no file exists at that path BitmapFactory.decodeFile returns null rather than
		// throwing.
		findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock2_bg.jpg")));
		Intent i = getIntent();
		isReady = true;
		applyButton = (ImageView) findViewById(R.id.apply);
		resetButton = (ImageView) findViewById(R.id.reset);
		galleryButton = (ImageView) findViewById(R.id.gallery);
		settingButton = (ImageView) findViewById(R.id.setting);
		mainLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);
		zeroLabel = (TextView) findViewById(R.id.tzero);
		oneLabel = (TextView) findViewById(R.id.tone);
		twoLabel = (TextView) findViewById(R.id.ttwo);
		threeLabel = (TextView) findViewById(R.id.tthree);
		fourLabel = (TextView) findViewById(R.id.tfour);
		fiveLabel = (TextView) findViewById(R.id.tfive);
		sixLabel = (TextView) findViewById(R.id.tsix);
		sevenLabel = (TextView) findViewById(R.id.tseven);
		eightLabel = (TextView) findViewById(R.id.teight);
		nineLabel = (TextView) findViewById(R.id.tnine);

		// Extras are read only when the intent carries any, so the field defaults above apply to a
		// bare intent.
		if (i.getExtras() != null)
		{
			isAnswered = i.getBooleanExtra("isAnswered", false);
			doOpenAct = i.getBooleanExtra("doOpenAct", true);
			isFromReset = i.getBooleanExtra("isfromreset_newface", false);
			isNewTheme = i.getBooleanExtra("isnewtheme", false);
			isFromChangePass = i.getBooleanExtra("isfromchange_pass", false);
		}
		// In new-theme mode keys pick photos instead of digits: the forgot-password button is
		// disabled, the ad container hidden, the editing buttons shown, and every digit label
		// becomes "+".
		if (isNewTheme)
		{
			settingButton.setEnabled(false);
			adLayout.setVisibility(View.GONE);
			applyButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
			zeroLabel.setText("+");
			oneLabel.setText("+");
			twoLabel.setText("+");
			threeLabel.setText("+");
			fourLabel.setText("+");
			fiveLabel.setText("+");
			sixLabel.setText("+");
			sevenLabel.setText("+");
			eightLabel.setText("+");
			nineLabel.setText("+");
		}
		settingButton.setOnClickListener(new ForgotPasswordClickListener());
		// Up to 10 simultaneous streams on the music stream; the listener marks soundLoaded when a
		// sample finishes loading.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener());
		AssetManager assets = getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		typeface = Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf");
		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
		ampmText.setTypeface(typeface);
		titleText.setTypeface(typeface);
		prefsEditor = prefs.edit();
		// Read once here; verifyPassword takes the camera branch only when this preference holds
		// 0, and the default is 1.
		snapshotFlag = prefs.getInt("snapshotss", 1);
		// Clock and date are formatted once at creation (weekday and month name in the device
		// locale, 12-hour time with an upper-cased AM/PM marker) and are not refreshed while the
		// screen stays open.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
		String dateString = dateFormat.format(Calendar.getInstance().getTime());
		dateText.setText(dateString);
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat hourFormat = new SimpleDateFormat("hh:mm");
		String hourString = hourFormat.format(calendar.getTime());
		SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
		String amPmString = amPmFormat.format(calendar.getTime()).toUpperCase();
		timeText.setText(hourString);
		ampmText.setText(amPmString);
		savedPassword = prefs.getString("password", "123");
		// While the old PIN is asked for, the clock and date are hidden so the title prompt stands
		// alone.
		if (isFromChangePass)
		{
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			ampmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}
		prefsEditor = prefs.edit();
		passwordField = (EditText) findViewById(R.id.lock_editText1);
		// Disabled so the keypad is the only way its text changes; the handlers read their input
		// from this field.
		passwordField.setEnabled(false);
		backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
		clearButton = (ImageButton) findViewById(R.id.ib_clear);
		clearButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
		// Must run after prefs is set and after the apply, reset and gallery buttons are found,
		// because initViews reads the password and attaches listeners to those buttons.
		initViews();
		new LooperPrepareTask().execute();
	}

	/**
	 * Prepares a Looper on the AsyncTask worker thread if that thread has none; onPostExecute adds
	 * nothing beyond the superclass call.
	 */
	class LooperPrepareTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			if (Looper.myLooper() == null)
			{
				Looper.prepare();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
		}
	}

	/**
	 * Closes the theme editor with RESULT_OK; only when doOpenAct is set does it also assign
	 * MyAppLockService.lockTheme = 2 and suppress the transition animation.
	 */
	class ApplyClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			if (doOpenAct)
			{
				MyAppLockService.lockTheme = 2;
				overridePendingTransition(0, 0);
				setResult(RESULT_OK);
			}
			setResult(RESULT_OK);
			finish();
		}
	}

	ImageView resetButton;
	ImageView applyButton;
	ImageView galleryButton;

	// Restores the bundled background and the default keypad images
	class ResetBackgroundClickListener implements View.OnClickListener
	{
		@SuppressLint({ "NewApi" })
		@Override
		public void onClick(View view)
		{
			BitmapFactory.Options options;
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			try
			{
				File BG_image = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName()
						+ "/Background/lock2_bg.jpg");
				Bitmap bitmapBG = null;
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Screen size is the target that the sample size is computed against.
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;

				// Takes the third name listed in the "set" asset folder, index 2, so that folder
				// must hold at least three entries.
				InputStream boundsStream = getAssets().open("set/" + getAssets().list("set")[2]);
				// This first decode fills options.outWidth and outHeight for the sample-size
				// helper; the asset is opened a second time because this pass consumed the stream.
				decodeStream(boundsStream, new Rect(0, 0, 0, 0), options);
				boundsStream.close();
				// The target height is the screen height less 100 pixels.
				options.inSampleSize = BitmapHelper.calculateInSampleSize(options, width, height - 100);
				options.inJustDecodeBounds = false;
				InputStream imageStream = getAssets().open("set/" + getAssets().list("set")[2]);
				bitmapBG = decodeStream(imageStream, new Rect(0, 0, 0, 0), options);
				imageStream.close();
				// Overwrites lock2_bg.jpg as JPEG at quality 70, replacing whatever background was
				// saved there before.
				FileOutputStream out = new FileOutputStream(BG_image);
				bitmapBG.compress(Bitmap.CompressFormat.JPEG, 70, out);
				out.close();
				findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmapBG));
				decodeResource(getResources(), R.drawable.mask_2);
				hexBitmap = decodeResource(getResources(), R.drawable.hex_image);
				// Every key is set back to hexBitmap right away, without waiting for the files
				// below to be removed.
				zeroThumbView.setImageBitmap(hexBitmap);
				oneThumbView.setImageBitmap(hexBitmap);
				twoThumbView.setImageBitmap(hexBitmap);
				threeThumbView.setImageBitmap(hexBitmap);
				fourThumbView.setImageBitmap(hexBitmap);
				fiveThumbView.setImageBitmap(hexBitmap);
				sixThumbView.setImageBitmap(hexBitmap);
				sevenThumbView.setImageBitmap(hexBitmap);
				eightThumbView.setImageBitmap(hexBitmap);
				nineThumbView.setImageBitmap(hexBitmap);
				// Deletes all ten thumbnails when at least one exists; File.delete on a missing
				// file just returns false, so the rest still go. With the files gone, onResume
				// skips those keys and they keep the hex image.
				if (zeroThumbFile.exists() || oneThumbFile.exists() || twoThumbFile.exists() || threeThumbFile.exists()
						|| fourThumbFile.exists() || fiveThumbFile.exists() || sixThumbFile.exists()
						|| sevenThumbFile.exists() || eightThumbFile.exists() || nineThumbFile.exists())
				{
					zeroThumbFile.delete();
					oneThumbFile.delete();
					twoThumbFile.delete();
					threeThumbFile.delete();
					fourThumbFile.delete();
					fiveThumbFile.delete();
					sixThumbFile.delete();
					sevenThumbFile.delete();
					eightThumbFile.delete();
					nineThumbFile.delete();
				}
				return;
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Binds the ten keypad views, gives them one shared mask, builds the thumbnail paths and loads
	 * the images, then wires listeners. The apply listener is attached only in new-theme mode,
	 * while reset and gallery are always wired.
	 */
	private void initViews()
	{
		savedPassword = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		// A stored password of three or fewer characters switches verifyPassword to its
		// set-new-password branch.
		if (savedPassword.length() <= 3)
		{
			hasShortPassword = true;
		}
		ImageButton thumbOneButton = (ImageButton) findViewById(R.id.th_one);
		zeroThumbView = (PanZoomViewDraw) findViewById(R.id.img_zero);
		oneThumbView = (PanZoomViewDraw) findViewById(R.id.img_one);
		twoThumbView = (PanZoomViewDraw) findViewById(R.id.img_two);
		threeThumbView = (PanZoomViewDraw) findViewById(R.id.img_three_new);
		fourThumbView = (PanZoomViewDraw) findViewById(R.id.img_four);
		fiveThumbView = (PanZoomViewDraw) findViewById(R.id.img_five);
		sixThumbView = (PanZoomViewDraw) findViewById(R.id.img_six);
		sevenThumbView = (PanZoomViewDraw) findViewById(R.id.img_seven);
		eightThumbView = (PanZoomViewDraw) findViewById(R.id.img_eight);
		nineThumbView = (PanZoomViewDraw) findViewById(R.id.img_nine);
		mainRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		// A single mask bitmap is decoded once and passed to all ten views.
		Bitmap maskBitmap = decodeResource(getResources(), R.drawable.mask_2);
		hexBitmap = decodeResource(getResources(), R.drawable.hex_image);
		zeroThumbView.setMask(maskBitmap);
		oneThumbView.setMask(maskBitmap);
		twoThumbView.setMask(maskBitmap);
		threeThumbView.setMask(maskBitmap);
		fourThumbView.setMask(maskBitmap);
		fiveThumbView.setMask(maskBitmap);
		sixThumbView.setMask(maskBitmap);
		sevenThumbView.setMask(maskBitmap);
		eightThumbView.setMask(maskBitmap);
		nineThumbView.setMask(maskBitmap);
		// Each key's image lives at external storage /Android/data/<package>/th_<digit>.png; these
		// stems must match the pngName values set in KeypadClickListener and the paths rebuilt in
		// onResume.
		zeroThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_zero.png";
		zeroThumbFile = new File(zeroThumbPath);
		oneThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_one.png";
		oneThumbFile = new File(oneThumbPath);
		twoThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_two.png";
		twoThumbFile = new File(twoThumbPath);
		threeThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_three.png";
		threeThumbFile = new File(threeThumbPath);
		fourThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_four.png";
		fourThumbFile = new File(fourThumbPath);
		fiveThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_five.png";
		fiveThumbFile = new File(fiveThumbPath);
		sixThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_six.png";
		sixThumbFile = new File(sixThumbPath);
		sevenThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_seven.png";
		sevenThumbFile = new File(sevenThumbPath);
		eightThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_eight.png";
		eightThumbFile = new File(eightThumbPath);
		nineThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_nine.png";
		nineThumbFile = new File(nineThumbPath);
		// Needs both the File fields and hexBitmap assigned above, since it tests the files and
		// falls back to hexBitmap.
		loadThumbnails();
		if (isNewTheme)
		{
			applyButton.setOnClickListener(new ApplyClickListener());
		}
		resetButton.setOnClickListener(new ResetBackgroundClickListener());
		galleryButton.setOnClickListener(new GalleryPickClickListener());
		// All ten keys share one listener, which tells them apart by view id.
		zeroThumbView.setOnClickListener(thumbClickListener);
		oneThumbView.setOnClickListener(thumbClickListener);
		twoThumbView.setOnClickListener(thumbClickListener);
		threeThumbView.setOnClickListener(thumbClickListener);
		fourThumbView.setOnClickListener(thumbClickListener);
		fiveThumbView.setOnClickListener(thumbClickListener);
		sixThumbView.setOnClickListener(thumbClickListener);
		sevenThumbView.setOnClickListener(thumbClickListener);
		eightThumbView.setOnClickListener(thumbClickListener);
		nineThumbView.setOnClickListener(thumbClickListener);
		dotToggle1 = (ToggleButton) findViewById(R.id.tb1);
		dotToggle2 = (ToggleButton) findViewById(R.id.tb2);
		dotToggle3 = (ToggleButton) findViewById(R.id.tb3);
		dotToggle4 = (ToggleButton) findViewById(R.id.tb4);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		// The shake listener refreshes the dots when the animation ends.
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		shakeAnimation.setAnimationListener(new ShakeAnimationListener());
	}

	/**
	 * Refreshes the dots when a shake ends. The wrong-entry paths in checkOldPassword,
	 * confirmNewPassword and verifyPassword clear the PIN without calling updateDots themselves,
	 * so their dots are emptied only here.
	 */
	class ShakeAnimationListener implements AnimationListener
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			updateDots();
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
		}
	}

	/**
	 * Built as a field initializer, so it already exists when initViews hands it to the keys.
	 */
	View.OnClickListener thumbClickListener = new KeypadClickListener();

	/**
	 * Uses request code 1000, which onActivityResult answers by flagging the crop as a whole-theme
	 * background.
	 */
	class GalleryPickClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			startActivityForResult(
					new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI),
					1000);
		}
	}

	/**
	 * Checks the first n of the four toggles for a PIN of length n, e.g. "37" checks toggles 1 and
	 * 2 and clears 3 and 4. A length above 4 matches no case and leaves the toggles as they were.
	 */
	void updateDots()
	{
		switch (enteredPin.length())
		{
		case 0:
			dotToggle1.setChecked(false);
			dotToggle2.setChecked(false);
			dotToggle3.setChecked(false);
			dotToggle4.setChecked(false);
			return;
		case 1:
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(false);
			dotToggle3.setChecked(false);
			dotToggle4.setChecked(false);
			return;
		case 2:
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(true);
			dotToggle3.setChecked(false);
			dotToggle4.setChecked(false);
			return;
		case 3:
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(true);
			dotToggle3.setChecked(true);
			dotToggle4.setChecked(false);
			return;
		case 4:
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(true);
			dotToggle3.setChecked(true);
			dotToggle4.setChecked(true);
			return;
		}
	}

	int snapshotFlag;
	public static boolean isReady;

	/**
	 * For each digit, decodes th_<digit>.png as ARGB_8888 into loadedBitmap and shows it through
	 * setImageBitmap, or hands hexBitmap to setBitmap when the file is absent. After the loop
	 * loadedBitmap holds whichever file was decoded last.
	 */
	public void loadThumbnails()
	{
		if (zeroThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(zeroThumbPath, opts);
			zeroThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			zeroThumbView.setBitmap(hexBitmap);
		}
		if (oneThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(oneThumbPath, opts);
			oneThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			oneThumbView.setBitmap(hexBitmap);
		}
		if (twoThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(twoThumbPath, opts);
			twoThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			twoThumbView.setBitmap(hexBitmap);
		}
		if (threeThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(threeThumbPath, opts);
			threeThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			threeThumbView.setBitmap(hexBitmap);
		}
		if (fourThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(fourThumbPath, opts);
			fourThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			fourThumbView.setBitmap(hexBitmap);
		}
		if (fiveThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(fiveThumbPath, opts);
			fiveThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			fiveThumbView.setBitmap(hexBitmap);
		}
		if (sixThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(sixThumbPath, opts);
			sixThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			sixThumbView.setBitmap(hexBitmap);
		}
		if (sevenThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(sevenThumbPath, opts);
			sevenThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			sevenThumbView.setBitmap(hexBitmap);
		}
		if (eightThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(eightThumbPath, opts);
			eightThumbView.setImageBitmap(loadedBitmap);
		}
		else
		{
			eightThumbView.setBitmap(hexBitmap);
		}
		if (nineThumbFile.exists())
		{
			Options opts = new Options();
			opts.inPreferredConfig = Config.ARGB_8888;
			loadedBitmap = decodeFile(nineThumbPath, opts);
			nineThumbView.setImageBitmap(loadedBitmap);
			return;
		}
		else
		{
			nineThumbView.setBitmap(hexBitmap);
			return;
		}
	}

	/**
	 * Marks sound as loaded on any completion callback, whatever the status value.
	 */
	class SoundLoadListener implements OnLoadCompleteListener
	{
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
		{
			soundLoaded = true;
		}
	}

	/**
	 * File path of the last per-key gallery pick, set only when the provider exposes a DATA
	 * column.
	 */
	String galleryPath;
	ImageView settingButton;
	public static boolean isEnabled = true;

	/**
	 * Opens ForgateAndResetPassword and closes this screen, so returning does not come back to
	 * this lock.
	 */
	class ForgotPasswordClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			startActivity(new Intent(War_New_Photo_Activity.this, ForgateAndResetPassword.class));
			finish();
		}
	}

	/**
	 * In new-theme mode a tap names its target file in unnamed.CropSettings.pngName and opens the
	 * gallery with request 1; otherwise it appends the key's digit. Either way the dots are
	 * refreshed and one handler runs, chosen by testing isFromChangePass, isSettingNew and
	 * isConfirming in that order, so only the first flag that is true counts.
	 */
	class KeypadClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.img_zero:
				if (isNewTheme)
				{
					// The name matches the th_zero.png stem that initViews and onResume load from,
					// and it stays in the static field while the picker and crop screens run.
					unnamed.CropSettings.pngName = "th_zero";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredPin += "0";
					enteredDigits.add("0");
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_one:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_one";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("1");
					enteredPin += "1";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_two:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_two";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("2");
					enteredPin += "2";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_three_new:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_three";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("3");
					enteredPin += "3";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_four:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_four";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("4");
					enteredPin += "4";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_five:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_five";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("5");
					enteredPin += "5";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_six:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_six";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("6");
					enteredPin += "6";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_seven:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_seven";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("7");
					enteredPin += "7";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_eight:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_eight";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("8");
					enteredPin += "8";
					passwordField.setText(enteredPin);
				}
				break;
			case R.id.img_nine:
				if (isNewTheme)
				{
					unnamed.CropSettings.pngName = "th_nine";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							Media.EXTERNAL_CONTENT_URI), 1);
				}
				if (!isNewTheme)
				{
					enteredDigits.add("9");
					enteredPin += "9";
					passwordField.setText(enteredPin);
				}
				break;
			}
			// In new-theme mode no digit was added, so the handler below sees passwordField
			// unchanged.
			updateDots();
			if (isFromChangePass)
			{
				checkOldPassword();
			}
			else if (isSettingNew)
			{
				storeNewPassword();
			}
			else if (isConfirming)
			{
				confirmNewPassword();
			}
			else
			{
				verifyPassword();
			}
		}
	}

	/**
	 * Acts only once four characters are in the field. A match clears the entry and advances to
	 * the new-PIN step by setting isSettingNew and clearing isFromChangePass; a mismatch clears
	 * and shakes but stays in this step.
	 */
	private void checkOldPassword()
	{
		if (passwordField.getText().length() == 4)
		{
			if (passwordField.getText().toString().equals(savedPassword))
			{
				enteredPin = "";
				passwordField.setText("");
				enteredDigits.clear();
				updateDots();
				isSettingNew = true;
				isFromChangePass = false;
				titleText.setText("Please Enter New Password");
			}
			else
			{
				passwordField.setText("");
				enteredPin = "";
				enteredDigits.clear();
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Keeps the four typed digits in firstPassword and switches to the confirm step; nothing is
	 * written to preferences here.
	 */
	private void storeNewPassword()
	{
		if (passwordField.getText().length() == 4)
		{
			firstPassword = passwordField.getText().toString();
			enteredPin = "";
			passwordField.setText("");
			enteredDigits.clear();
			updateDots();
			isSettingNew = false;
			isConfirming = true;
			titleText.setText("Please Confirm Passowrd");
			isConfirming = true;
		}
	}

	/**
	 * On a match, hands the PIN to War_SetQuestionActivity as "pwd" together with doOpenAct and
	 * closes; this class stores nothing itself. On a mismatch it clears and shakes but stays in
	 * the confirm step, so firstPassword is kept and only the confirmation is retried.
	 */
	private void confirmNewPassword()
	{
		if (passwordField.getText().length() == 4)
		{
			if (passwordField.getText().toString().equals(firstPassword))
			{
				Intent i = new Intent(this, War_SetQuestionActivity.class);
				i.putExtra("pwd", passwordField.getText().toString().trim());
				i.putExtra("doOpenAct", doOpenAct);
				startActivity(i);
				finish();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Password is Not Match", 2000).show();
				passwordField.setText("");
				enteredPin = "";
				enteredDigits.clear();
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Runs once four characters are typed, testing in order: a short stored password, reset mode,
	 * a correct PIN, the camera condition, and otherwise a plain wrong entry.
	 */
	private void verifyPassword()
	{
		if (passwordField.getText().length() == 4)
		{
			// With a stored password of three characters or fewer, the typed digits go to
			// War_SetQuestionActivity as the new PIN instead of being checked.
			if (hasShortPassword)
			{
				Intent i = new Intent(this, War_SetQuestionActivity.class);
				i.putExtra("pwd", passwordField.getText().toString().trim());
				i.putExtra("doOpenAct", doOpenAct);
				startActivity(i);
				finish();
			}
			else
			{
				// In reset mode any four digits become the stored password, committed together
				// with "default" and "pin" set true.
				if (isFromReset)
				{
					savedPassword = passwordField.getText().toString();
					startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					prefsEditor.putString("password", savedPassword);
					prefsEditor.putBoolean("default", true);
					prefsEditor.putBoolean("pin", true);
					prefsEditor.commit();
					Toast.makeText(getApplicationContext(), "Your Password Reset To" + savedPassword, 2000).show();
					finish();
				}
				else if (passwordField.getText().toString().equals(savedPassword))
				{
					// Only with doOpenAct does a correct PIN start War_MainActivity; either way
					// the caller receives RESULT_OK.
					if (doOpenAct)
					{
						startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}
					setResult(RESULT_OK);
					finish();
				}
				else if (!passwordField.getText().toString().equals(firstPassword) && failedAttempts >= 3
						&& snapshotFlag == 0)
				{
					failedAttempts = 0;
					cameraRequest = 1;
					startActivityForResult(new Intent(this, War_Camera.class), 999);
					finish();
				}
				else
				{
					passwordField.setText("");
					enteredPin = "";
					enteredDigits.clear();
					dotsLayout.startAnimation(shakeAnimation);
					failedAttempts++;
				}
			}
		}
	}

	/**
	 * Uses the layout saved by the most recent onCreate; mainLayout is null until some instance
	 * has been created.
	 */
	public static void setBackgroundBitmap(Bitmap b)
	{
		mainLayout.setBackgroundDrawable(new BitmapDrawable(b));
	}

	@Override
	public void onBackPressed()
	{
		// Finishes this screen before the default back handling runs.
		finish();
		super.onBackPressed();
	}

	/**
	 * Handles the backspace and clear buttons, which keep enteredPin and enteredDigits the same
	 * length.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ib_backspace:
			if (!enteredDigits.isEmpty())
			{
				// The regex ".$" matches only the final character, so "123" becomes "12"; the
				// non-empty check on the list guarantees the string has a character to remove.
				enteredPin = enteredPin.replaceFirst(".$", "");
				enteredDigits.remove(enteredDigits.size() - 1);
				updateDots();
			}
			break;
		case R.id.ib_clear:
			if (!enteredDigits.isEmpty())
			{
				passwordField.setText("");
				enteredPin = "";
				enteredDigits.clear();
				// A clear both shakes the dots and empties them at once; the animation's end
				// listener empties them again.
				dotsLayout.startAnimation(shakeAnimation);
				updateDots();
			}
		}
	}

	@Override
	protected void onPause()
	{
		// Looks up the package of the base activity in the top running task and logs it when it
		// belongs to another app; no other action is taken on pause.
		String baseActivity = ((ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE))
				.getRunningTasks(1).get(0).baseActivity.getPackageName();
		if (!baseActivity.contains(getPackageName()))
		{
			Log.d("asd", "ppp " + baseActivity);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// Asks the runtime for a garbage collection before the activity is torn down.
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from a key tap in new-theme mode; cancelled picks or results with no
		// data are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null)
		{
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			// The Uri is stored before any cursor work, so the crop screen has it even when no
			// file path can be read.
			unnamed.CropSettings.imageUri = selectedImage;
			// A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) galleryPath = cursor.getString(columnIndex);
				cursor.close();
			}
			// The extras tell the crop screen the image came from the gallery and from this
			// screen.
			Intent intent = new Intent(this, War_CropImgActivity.class);
			intent.putExtra("isFromMain", true);
			intent.putExtra("camera", "gallery");
			startActivity(intent);
		}
		// Request 1000 comes from the gallery button; it sets newPhotoTheme and cropForTheme so
		// the crop is marked as a theme background.
		if (requestCode == 1000 && resultCode == RESULT_OK && data != null)
		{
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			// A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
				cursor.close();
			}
			unnamed.CropSettings.imageUri = selectedImage;
			unnamed.CropSettings.newPhotoTheme = true;
			unnamed.CropSettings.cropForTheme = true;
			startActivity(new Intent(this, War_CropImgActivity.class));
		}
	}

	/**
	 * Re-decodes each th_*.png that exists so images written while the activity was in the
	 * background show on return; a missing file leaves its view as it was. On first start this
	 * runs right after onCreate, so existing files are decoded twice at launch.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		Options opts = new Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// These paths repeat the ones built in initViews and must stay in step with them.
		String pathZero = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_zero.png";
		File fileZero = new File(pathZero);
		if (fileZero.exists())
		{
			loadedBitmap = decodeFile(pathZero, opts);
			zeroThumbView.setImageBitmap(loadedBitmap);
		}
		String pathOne = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_one.png";
		File fileOne = new File(pathOne);
		if (fileOne.exists())
		{
			loadedBitmap = decodeFile(pathOne, opts);
			oneThumbView.setImageBitmap(loadedBitmap);
		}
		String pathTwo = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_two.png";
		File fileTwo = new File(pathTwo);
		if (fileTwo.exists())
		{
			loadedBitmap = decodeFile(pathTwo, opts);
			twoThumbView.setImageBitmap(loadedBitmap);
		}
		String pathThree = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_three.png";
		File fileThree = new File(pathThree);
		if (fileThree.exists())
		{
			loadedBitmap = decodeFile(pathThree, opts);
			threeThumbView.setImageBitmap(loadedBitmap);
		}
		String pathFour = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_four.png";
		File fileFour = new File(pathFour);
		if (fileFour.exists())
		{
			loadedBitmap = decodeFile(pathFour, opts);
			fourThumbView.setImageBitmap(loadedBitmap);
		}
		String pathFive = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_five.png";
		File fileFive = new File(pathFive);
		if (fileFive.exists())
		{
			loadedBitmap = decodeFile(pathFive, opts);
			fiveThumbView.setImageBitmap(loadedBitmap);
		}
		String pathSix = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_six.png";
		File fileSix = new File(pathSix);
		if (fileSix.exists())
		{
			loadedBitmap = decodeFile(pathSix, opts);
			sixThumbView.setImageBitmap(loadedBitmap);
		}
		String pathSeven = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_seven.png";
		File fileSeven = new File(pathSeven);
		if (fileSeven.exists())
		{
			loadedBitmap = decodeFile(pathSeven, opts);
			sevenThumbView.setImageBitmap(loadedBitmap);
		}
		String pathEight = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_eight.png";
		File fileEight = new File(pathEight);
		if (fileEight.exists())
		{
			loadedBitmap = decodeFile(pathEight, opts);
			eightThumbView.setImageBitmap(loadedBitmap);
		}
		String pathNine = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/th_nine.png";
		File fileNine = new File(pathNine);
		if (fileNine.exists())
		{
			loadedBitmap = decodeFile(pathNine, opts);
			nineThumbView.setImageBitmap(loadedBitmap);
			return;
		}
		else
		{
			return;
		}
	}
}
