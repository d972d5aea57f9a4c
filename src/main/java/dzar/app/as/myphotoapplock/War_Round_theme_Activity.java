/*
 * Runs a PIN lock screen whose ten digit keys are round image slots laid out in a ring, plus an
 * edit mode that lets the user pick a picture for each slot. In entry mode each slot tap appends a
 * digit to enteredPin, mirrors it into the disabled pinEditText and hands control to one phase
 * handler: check the old password, take a new one, confirm it, or unlock. The handlers act only
 * once four digits are in, and they read pinEditText rather than enteredPin. In edit mode a tap
 * stores the slot's file name in CropSettings and opens the gallery; onActivityResult passes the
 * picked Uri on to War_CropImgActivity. onResume then reloads whichever ro_*.png files exist.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.Locale;

import unnamed.CropSettings;

/**
 * The lint suppression lets the Toast calls below pass a raw 2000 as their duration.
 */
@SuppressLint("WrongConstant")
public class War_Round_theme_Activity extends Activity implements OnClickListener {

	/**
	 * Static so that setBackgroundBitmap, which is static, can reach it. It holds the layout of
	 * the instance whose onCreate ran most recently.
	 */
	static LinearLayout backgroundLayout;
	/**
	 * Request code for picking a slot image. onActivityResult tells it apart from
	 * pickGalleryRequestCode (1000), which is used for the background.
	 */
	private final int galleryRequestCode = 1;
	/**
	 * Set to 1 just before War_Camera is started after repeated wrong entries.
	 */
	public static int cameraRedirect = 0;
	public static boolean isReady = true;
	/**
	 * Phase flags, tested in the order changePassMode, newPasswordPhase, confirmPhase, and
	 * otherwise plain unlock. Only changePassMode starts true. onCreate overwrites it only when
	 * the intent carries extras, so a launch without extras begins in old-password mode.
	 */
	boolean confirmPhase, newPasswordPhase, changePassMode = true;
	/**
	 * Digits typed so far; its length drives updateDots. Every handler clears it together with
	 * pinEditText and enteredDigits, so the three stay in step.
	 */
	String enteredPin = "";
	/**
	 * firstPin holds the new PIN from the first entry until it is confirmed. storedPassword comes
	 * from the "password" preference, which defaults to "123".
	 */
	String firstPin, storedPassword;
	boolean isFromReset;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	boolean resultPending = false;
	/**
	 * Counts mismatches in plain unlock mode. It is reset to zero only when the camera branch
	 * fires.
	 */
	int wrongAttempts = 0;
	LinearLayout adLayout;
	private LinearLayout dateLayout;
	private TextView timeText, amPmText, dateText;
	/**
	 * True when the stored password has three or fewer characters, as with the default "123". Any
	 * four digits are then sent on as a new password. Nothing in this class sets it back to false.
	 */
	private boolean shortPassword;
	DisplayMetrics displayMetrics;
	LinearLayout pinPadLayout;
	ToggleButton pinDot1, pinDot2, pinDot3, pinDot4;
	View dotsView;
	EditText pinEditText;
	/**
	 * Files under Android/data/<package> that hold the picked image for each digit slot.
	 */
	File fileNine, fileEight, fileSeven, fileSix, fileFive, fileFour,
			fileThree, fileTwo, fileOne, fileZero;

	PanZoomViewDraw slotZero, slotOne, slotTwo, slotThree, slotFour, slotFive,
			slotSix, slotSeven, slotEight, slotNine;
	TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel,
			sixLabel, sevenLabel, eightLabel, nineLabel,titleText;
	String pathOne, pathTwo, pathThree, pathFour, pathFive, pathSix, pathZero,
			pathSeven, pathEight, pathNine;
	/**
	 * Read from the "snapshotss" preference with a default of 1. The camera branch in handleEntry
	 * runs only when it is 0.
	 */
	int snapshotCount;
	Typeface fontTypeface;
	ImageView galleryButton, resetButton, applyButton;
	/**
	 * File path of the last per-slot pick, when the provider reports one.
	 */
	String galleryPath;
	/**
	 * The same Background/lock4_bg.jpg that onCreate shows and that SaveBackgroundListener
	 * rewrites.
	 */
	File backgroundFile;
	/**
	 * loadedBitmap is reused for each slot decode. maskBitmap is the placeholder shown on slots
	 * with no saved image.
	 */
	Bitmap loadedBitmap, maskBitmap;
	String mainScreenName = "war_main";
	/**
	 * openMainOnSuccess comes from the "doOpenAct" extra, which defaults to true when extras
	 * exist. Without extras it keeps its field default of false.
	 */
	boolean openMainOnSuccess, isAnswered, isNewTheme;
	Animation shakeAnimation;
	ArrayList<String> enteredDigits = new ArrayList<String>();

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as the lock screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.round_round_layout);
		adLayout = (LinearLayout) findViewById(R.id.adlin);
		backgroundFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/Background/lock4_bg.jpg");
		// Decodes the background from the file that SaveBackgroundListener writes, so a reset
		// background shows on the next launch.
		findViewById(R.id.rll_main_rnd).setBackground(
				new BitmapDrawable(BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Android/data/"
						+ getPackageName()
						+ "/Background/lock4_bg.jpg")));
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Intent intent = getIntent();
		War_New_Photo_Activity.isReady = true;
		applyButton = (ImageView) findViewById(R.id.apply);
		resetButton = (ImageView) findViewById(R.id.reset);
		galleryButton = (ImageView) findViewById(R.id.gallery);
		backgroundLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);
		zeroLabel = (TextView) findViewById(R.id.zerotxtr);
		oneLabel = (TextView) findViewById(R.id.onetxtr);
		twoLabel = (TextView) findViewById(R.id.twotxtr);
		threeLabel = (TextView) findViewById(R.id.threetxtr);
		fourLabel = (TextView) findViewById(R.id.fourtxtr);
		fiveLabel = (TextView) findViewById(R.id.fivetxtr);
		sixLabel = (TextView) findViewById(R.id.sixtxtr);
		sevenLabel = (TextView) findViewById(R.id.seventxtr);
		eightLabel = (TextView) findViewById(R.id.eighttxtr);
		nineLabel = (TextView) findViewById(R.id.ninetxtr);
		final ImageView forgotPassword = (ImageView) findViewById(R.id.setting);
		// When the intent has any extras, missing keys take the defaults given here. With no
		// extras at all, every flag keeps its field initialiser.
		if (intent.getExtras() != null) {
			isAnswered = intent.getBooleanExtra("isAnswered", false);
			openMainOnSuccess = intent.getBooleanExtra("doOpenAct", true);
			isFromReset = intent
					.getBooleanExtra("isfromreset_round_round", false);
			isNewTheme = intent.getBooleanExtra("isnewtheme", false);
			changePassMode = intent
					.getBooleanExtra("isfromchange_pass", false);
		}
		// Edit mode: forgot-password is disabled, the ad row is hidden and the edit buttons
		// appear. Each slot label shows "+" to invite picking an image rather than typing a digit.
		if (isNewTheme) {
			forgotPassword.setEnabled(false);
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
		forgotPassword.setOnClickListener(new ForgotPasswordListener());
		AssetManager am = getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		snapshotCount = prefs.getInt("snapshotss", 1);
		fontTypeface = Typeface
				.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");
		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
		timeText.setTypeface(fontTypeface);
		dateText.setTypeface(fontTypeface);
		amPmText.setTypeface(fontTypeface);
		titleText.setTypeface(fontTypeface);
		String currentDateTimeString;
		// Weekday abbreviation, full month name and two-digit day, in the device locale. The date
		// and time are set once here and are not refreshed while the screen stays open.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd",
				Locale.getDefault());
		currentDateTimeString = dateFormat.format(Calendar.getInstance()
				.getTime());
		dateText.setText(currentDateTimeString);
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormatTime;
		// "hh" gives a 12-hour clock. The AM/PM marker comes from the separate "aa" pattern and is
		// uppercased before display.
		simpleDateFormatTime = new SimpleDateFormat("hh:mm");
		String formattedTime = simpleDateFormatTime.format(calendar.getTime());
		SimpleDateFormat simpleDateFormatTimeAmPm;
		simpleDateFormatTimeAmPm = new SimpleDateFormat("aa");
		String formattedTimeAmPm = simpleDateFormatTimeAmPm.format(calendar
				.getTime());
		formattedTimeAmPm = formattedTimeAmPm.toUpperCase();
		timeText.setText(formattedTime);
		amPmText.setText(formattedTimeAmPm);
		storedPassword = prefs.getString("password", "123");
		// Change-password flow: the clock and date are hidden so that only the prompt for the old
		// password shows.
		if(changePassMode){
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			amPmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}
		prefsEditor = prefs.edit();
		// Disabled so that only slot taps can change it. The phase handlers compare its text, not
		// enteredPin.
		pinEditText = (EditText) findViewById(R.id.lock_editText1);
		pinEditText.setEnabled(false);
		initSlots();
		new PrepareLooperTask().execute();
	}

	private void initSlots() {
		// Re-reads the password so that shortPassword reflects the current preference value.
		storedPassword = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		if (storedPassword.length() <= 3) {
			shortPassword = true;
		}
		slotZero = (PanZoomViewDraw) findViewById(R.id.img_zeror);
		slotOne = (PanZoomViewDraw) findViewById(R.id.img_oner);
		slotTwo = (PanZoomViewDraw) findViewById(R.id.img_twor);
		slotThree = (PanZoomViewDraw) findViewById(R.id.img_threer);
		slotFour = (PanZoomViewDraw) findViewById(R.id.img_fourr);
		slotFive = (PanZoomViewDraw) findViewById(R.id.img_fiver);
		slotSix = (PanZoomViewDraw) findViewById(R.id.img_sixr);
		slotSeven = (PanZoomViewDraw) findViewById(R.id.img_sevenr);
		slotEight = (PanZoomViewDraw) findViewById(R.id.img_eightr);
		slotNine = (PanZoomViewDraw) findViewById(R.id.img_ninieer);
		pinPadLayout = (LinearLayout) findViewById(R.id.hertlin);
		// newMask sets the size and tap shape of every slot. maskBitmap is the image shown when a
		// slot has no saved picture.
		final Bitmap newMask = BitmapFactory.decodeResource(getResources(),
				R.drawable.mask_new_round);
		maskBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mask_round);
		// Deferred to the first pre-draw so the slot views exist in a laid-out hierarchy before
		// they are moved. The listener removes itself first so the placement runs once, and
		// returning true lets that frame draw.
		pinPadLayout.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						pinPadLayout.getViewTreeObserver().removeOnPreDrawListener(this);
						// Slot positions are given on a 720x1280 reference layout and scaled to the screen
						int layoutHeight = (displayMetrics.heightPixels * 608) / 1280;
						// Multiplying by 720 and dividing by 720 leaves widthPixels unchanged.
						int layoutWidth = (displayMetrics.widthPixels * 720) / 720;

						// Slot zero sits near the centre. Slots one to nine go clockwise around
						// it, starting from one at the top. Each slot keeps the mask's pixel size;
						// only its position is scaled.
						FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params0.leftMargin = (layoutWidth * 308) / 720;
						params0.topMargin = (layoutHeight * 233) / 608;
						slotZero.setLayoutParams(params0);
						slotZero.setMask(newMask);
						// The label shares the slot's LayoutParams, so its digit or "+" sits
						// exactly over its slot.
						zeroLabel.setLayoutParams(params0);

						FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params1.leftMargin = (layoutWidth * 309) / 720;
						params1.topMargin = (layoutHeight * 53) / 608;
						slotOne.setLayoutParams(params1);
						slotOne.setMask(newMask);
						oneLabel.setLayoutParams(params1);

						FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params2.leftMargin = (layoutWidth * 429) / 720;
						params2.topMargin = (layoutHeight * 97) / 608;
						slotTwo.setLayoutParams(params2);
						slotTwo.setMask(newMask);
						twoLabel.setLayoutParams(params2);

						FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params3.leftMargin = (layoutWidth * 493) / 720;
						params3.topMargin = (layoutHeight * 212) / 608;
						slotThree.setLayoutParams(params3);
						slotThree.setMask(newMask);
						threeLabel.setLayoutParams(params3);

						FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params4.leftMargin = (layoutWidth * 471) / 720;
						params4.topMargin = (layoutHeight * 334) / 608;
						slotFour.setLayoutParams(params4);
						slotFour.setMask(newMask);
						fourLabel.setLayoutParams(params4);

						FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params5.leftMargin = (layoutWidth * 373) / 720;
						params5.topMargin = (layoutHeight * 420) / 608;
						slotFive.setLayoutParams(params5);
						slotFive.setMask(newMask);
						fiveLabel.setLayoutParams(params5);

						FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params6.leftMargin = (layoutWidth * 245) / 720;
						params6.topMargin = (layoutHeight * 420) / 608;
						slotSix.setLayoutParams(params6);
						slotSix.setMask(newMask);
						sixLabel.setLayoutParams(params6);

						FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params7.leftMargin = (layoutWidth * 146) / 720;
						params7.topMargin = (layoutHeight * 334) / 608;
						slotSeven.setLayoutParams(params7);
						slotSeven.setMask(newMask);
						sevenLabel.setLayoutParams(params7);

						FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params8.leftMargin = (layoutWidth * 124) / 720;
						params8.topMargin = (layoutHeight * 212) / 608;
						slotEight.setLayoutParams(params8);
						slotEight.setMask(newMask);
						eightLabel.setLayoutParams(params8);

						FrameLayout.LayoutParams params9 = new FrameLayout.LayoutParams(
								newMask.getWidth(), newMask.getHeight());
						params9.leftMargin = (layoutWidth * 188) / 720;
						params9.topMargin = (layoutHeight * 97) / 608;
						slotNine.setLayoutParams(params9);
						slotNine.setMask(newMask);
						nineLabel.setLayoutParams(params9);
						return true;
					}
				});
		// The file base names match what PadClickListener puts in CropSettings.pngName for each
		// slot.
		pathZero = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_zero.png";
		fileZero = new File(pathZero);

		pathOne = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_one.png";
		fileOne = new File(pathOne);

		pathTwo = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_two.png";
		fileTwo = new File(pathTwo);

		pathThree = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_three.png";
		fileThree = new File(pathThree);

		pathFour = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_four.png";
		fileFour = new File(pathFour);

		pathFive = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_five.png";
		fileFive = new File(pathFive);

		pathSix = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_six.png";
		fileSix = new File(pathSix);

		pathSeven = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_seven.png";
		fileSeven = new File(pathSeven);

		pathEight = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_eight.png";
		fileEight = new File(pathEight);

		pathNine = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/ro_nine.png";
		fileNine = new File(pathNine);
		// Must run after every path and file above is set, since it tests each file and decodes
		// its path.
		refreshSlotImages();
		// Apply works only in edit mode. Reset and gallery get listeners in every mode, but
		// onCreate makes those buttons visible only in edit mode.
		if (isNewTheme)
			applyButton.setOnClickListener(new DoneClickListener());
		resetButton.setOnClickListener(new SaveBackgroundListener());
		galleryButton.setOnClickListener(new GalleryPickListener());
		slotZero.setOnClickListener(padListener);
		slotOne.setOnClickListener(padListener);
		slotTwo.setOnClickListener(padListener);
		slotThree.setOnClickListener(padListener);
		slotFour.setOnClickListener(padListener);
		slotFive.setOnClickListener(padListener);
		slotSix.setOnClickListener(padListener);
		slotSeven.setOnClickListener(padListener);
		slotEight.setOnClickListener(padListener);
		slotNine.setOnClickListener(padListener);
		pinDot1 = (ToggleButton) findViewById(R.id.tb1);
		pinDot2 = (ToggleButton) findViewById(R.id.tb2);
		pinDot3 = (ToggleButton) findViewById(R.id.tb3);
		pinDot4 = (ToggleButton) findViewById(R.id.tb4);
		dotsView = findViewById(R.id.ll_dots);
		// At the end of the shake the listener calls updateDots, so the PIN already cleared by a
		// handler then shows as empty dots.
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		shakeAnimation.setAnimationListener(new DotsAnimationListener());
	}
	void updateDots() {
		// Lights one dot per entered digit, so a length of 2 checks the first two dots. Lengths
		// above four match no case and leave the dots as they were.
		switch (enteredPin.length()) {
		case 0:
			pinDot1.setChecked(false);
			pinDot2.setChecked(false);
			pinDot3.setChecked(false);
			pinDot4.setChecked(false);
			return;

		case 1:
			pinDot1.setChecked(true);
			pinDot2.setChecked(false);
			pinDot3.setChecked(false);
			pinDot4.setChecked(false);
			return;
		case 2:
			pinDot1.setChecked(true);
			pinDot2.setChecked(true);
			pinDot3.setChecked(false);
			pinDot4.setChecked(false);
			return;
		case 3:
			pinDot1.setChecked(true);
			pinDot2.setChecked(true);
			pinDot3.setChecked(true);
			pinDot4.setChecked(false);
			return;
		case 4:
			pinDot1.setChecked(true);
			pinDot2.setChecked(true);
			pinDot3.setChecked(true);
			pinDot4.setChecked(true);
			return;
		}
	}
	private void checkOldPassword() {
		// Acts only at exactly four digits. A stored password of any other length, such as the
		// default "123", cannot match here.
		if (pinEditText.getText().length() == 4) {
			if (pinEditText.getText().toString()
					.equals(storedPassword)) {
				// On a match the entry is cleared and the flow moves on to taking the new
				// password. changePassMode must become false, or the dispatcher would keep routing
				// here.
				enteredPin = "";
				pinEditText.setText("");
				enteredDigits.clear();
				updateDots();
				newPasswordPhase = true;
				changePassMode = false;
				titleText.setText("Please Enter New Password");
			} else {
				// On a mismatch the fields are cleared without calling updateDots. The dots empty
				// when the shake animation ends.
				pinEditText.setText("");
				enteredPin = "";
				enteredDigits.clear();
				dotsView.startAnimation(shakeAnimation);
			}
		}

	}

	private void storeFirstPin() {
		if (pinEditText.getText().length() == 4) {
			// Keeps the first entry of the new PIN and switches to confirm mode. The dots are
			// cleared at once because no shake follows.
			firstPin = pinEditText.getText().toString();
			enteredPin = "";
			pinEditText.setText("");
			enteredDigits.clear();
			updateDots();
			newPasswordPhase = false;
			confirmPhase = true;
			titleText.setText("Please Confirm Passowrd");
			confirmPhase = true;
		}
	}

	private void openSetQuestion() {
		if (pinEditText.getText().length() == 4) {
			// On a match the new PIN is only handed to War_SetQuestionActivity in the "pwd" extra;
			// nothing is saved here. On a mismatch firstPin is kept, so only the confirmation has
			// to be retried.
			if (pinEditText.getText().toString().equals(firstPin)) {
				final Intent intent = new Intent(this,
						War_SetQuestionActivity.class);
				intent.putExtra("pwd", pinEditText.getText().toString().trim());
				intent.putExtra("doOpenAct", openMainOnSuccess);
				startActivity(intent);
				finish();

			} else {
				Toast.makeText(getApplicationContext(),
						"Password is Not Match", 2000).show();
				pinEditText.setText("");
				enteredPin = "";
				enteredDigits.clear();
				dotsView.startAnimation(shakeAnimation);
			}
		}
	}
	private void handleEntry() {
		// Branches are tried in order: short stored password, reset flow, correct PIN,
		// repeated-failure camera, and plain failure. The first that applies wins.
		if (pinEditText.getText().length() == 4) {
			// Any four digits are taken as a new password for War_SetQuestionActivity. This
			// activity stays open with its entry cleared.
			if (shortPassword) {
				final Intent intent = new Intent(this,
						War_SetQuestionActivity.class);
				intent.putExtra("pwd", pinEditText.getText().toString().trim());
				intent.putExtra("doOpenAct", openMainOnSuccess);
				startActivity(intent);
				pinEditText.setText("");
				enteredPin = "";
				enteredDigits.clear();
				updateDots();
			} else {
				// Reset flow: whatever four digits were entered become the stored password.
				// commit() writes synchronously before finish().
				if (isFromReset) {
					storedPassword = pinEditText.getText().toString();
					startActivity(new Intent(getApplicationContext(),
							War_MainActivity.class));
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					prefsEditor.putString("password", storedPassword);
					prefsEditor.putBoolean("default", true);
					prefsEditor.putBoolean("pin", true);
					prefsEditor.commit();
					Toast.makeText(getApplicationContext(),
							"Your Password Reset To" + storedPassword, 2000)
							.show();
					finish();
				} else if (pinEditText.getText().toString().equals(storedPassword)) {
					// Opens the main screen without a transition when requested. RESULT_OK and
					// finish() follow in either case.
					if (openMainOnSuccess) {
						startActivity(new Intent(getApplicationContext(),
								War_MainActivity.class));
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}
					setResult(RESULT_OK);
					finish();
				} else if (!pinEditText.getText().toString().equals(firstPin)
						&& wrongAttempts >= 3 && snapshotCount == 0) {
					wrongAttempts = 0;
					cameraRedirect = 1;
					Intent camera = new Intent(this, War_Camera.class);
					startActivityForResult(camera, 999);
					finish();
				} else {

					pinEditText.setText("");
					enteredPin = "";
					enteredDigits.clear();
					dotsView.startAnimation(shakeAnimation);
					wrongAttempts += 1;
				}

			}
		}
	}

	/**
	 * Runs once from initSlots. A slot with a saved PNG gets that image decoded as ARGB_8888; any
	 * other slot gets the placeholder through setBitmap.
	 */
	public void refreshSlotImages() {
		if (fileZero.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathZero, options);
			slotZero.setImageBitmap(loadedBitmap);
		} else {
			slotZero.setBitmap(maskBitmap);
		}
		if (fileOne.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathOne, options);
			slotOne.setImageBitmap(loadedBitmap);
		} else {
			slotOne.setBitmap(maskBitmap);
		}
		if (fileTwo.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathTwo, options);
			slotTwo.setImageBitmap(loadedBitmap);
		} else {
			slotTwo.setBitmap(maskBitmap);
		}
		if (fileThree.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathThree, options);
			slotThree.setImageBitmap(loadedBitmap);
		} else {
			slotThree.setBitmap(maskBitmap);
		}
		if (fileFour.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathFour, options);
			slotFour.setImageBitmap(loadedBitmap);
		} else {
			slotFour.setBitmap(maskBitmap);
		}
		if (fileFive.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathFive, options);
			slotFive.setImageBitmap(loadedBitmap);
		} else {
			slotFive.setBitmap(maskBitmap);
		}
		if (fileSix.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathSix, options);
			slotSix.setImageBitmap(loadedBitmap);
		} else {
			slotSix.setBitmap(maskBitmap);
		}
		if (fileSeven.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathSeven, options);
			slotSeven.setImageBitmap(loadedBitmap);
		} else {
			slotSeven.setBitmap(maskBitmap);
		}
		if (fileEight.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathEight, options);
			slotEight.setImageBitmap(loadedBitmap);
		} else {
			slotEight.setBitmap(maskBitmap);
		}
		if (fileNine.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(pathNine, options);
			slotNine.setImageBitmap(loadedBitmap);
		} else {
			slotNine.setBitmap(maskBitmap);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();

	}
	@Override
	public void onClick(View v) {
		// Only reads the id. Slot taps are handled by padListener.
		v.getId();
	}
	/**
	 * One shared instance serves all ten slots and tells them apart by view id.
	 */
	OnClickListener padListener = new PadClickListener();

	class PadClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// In edit mode a tap names the target PNG through CropSettings.pngName and opens the
			// picker. Otherwise it appends the slot's digit to enteredPin and enteredDigits and
			// shows it in pinEditText. Exactly one of each pair of ifs runs.
			switch (v.getId()) {
			case R.id.img_zeror:
				if (isNewTheme) {
					CropSettings.pngName = "ro_zero";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredPin = enteredPin + "0";
					enteredDigits.add("0");
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_oner:
				if (isNewTheme) {
					CropSettings.pngName = "ro_one";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("1");
					enteredPin = enteredPin + "1";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_twor:
				if (isNewTheme) {
					CropSettings.pngName = "ro_two";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("2");
					enteredPin = enteredPin + "2";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_threer:
				if (isNewTheme) {
					CropSettings.pngName = "ro_three";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("3");
					enteredPin = enteredPin + "3";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_fourr:
				if (isNewTheme) {
					CropSettings.pngName = "ro_four";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("4");
					enteredPin = enteredPin + "4";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_fiver:
				if (isNewTheme) {
					CropSettings.pngName = "ro_five";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("5");
					enteredPin = enteredPin + "5";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_sixr:
				if (isNewTheme) {
					CropSettings.pngName = "ro_six";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("6");
					enteredPin = enteredPin + "6";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_sevenr:
				if (isNewTheme) {
					CropSettings.pngName = "ro_seven";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("7");
					enteredPin = enteredPin + "7";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_eightr:
				if (isNewTheme) {
					CropSettings.pngName = "ro_eight";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("8");
					enteredPin = enteredPin + "8";
					pinEditText.setText(enteredPin);
				}
				break;
			case R.id.img_ninieer:
				if (isNewTheme) {
					CropSettings.pngName = "ro_nine";
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							galleryRequestCode);
				}
				if (!isNewTheme) {
					enteredDigits.add("9");
					enteredPin = enteredPin + "9";
					pinEditText.setText(enteredPin);
				}
				break;

			default:
				break;
			}
			// The dots and the phase dispatch run after every tap, edit mode included. There the
			// entry stays empty and the handlers, which need four digits, do nothing.
			updateDots();
			if(changePassMode){
				checkOldPassword();
			}else if (newPasswordPhase) {
				storeFirstPin();
			} else if (confirmPhase) {
				openSetQuestion();
			} else {
				handleEntry();
			}
		}
	}
	class ForgotPasswordListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Opens the reset screen and closes this one. onCreate disables this button in edit
			// mode.
			startActivity(new Intent(War_Round_theme_Activity.this,
					ForgateAndResetPassword.class));
			finish();

		}

	}

	class SaveBackgroundListener implements OnClickListener {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			// Restores the bundled background and clears every slot image. Any IOException from
			// the assets or the output file skips the remaining steps.
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;

			try {
				Bitmap bitmap;
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + getPackageName()
						+ "/Background/lock4_bg.jpg");
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int targetH = metrics.heightPixels;
				int targetW = metrics.widthPixels;
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = false;
				InputStream strm = null;
				AssetManager mngr = getAssets();
				// Uses the fifth entry of the assets "set" folder listing, so that folder needs at
				// least five entries.
				strm = mngr.open("set/"
						+ getAssets().list("set")[4]);
				// This first full decode fills bmOptions' outWidth and outHeight, which
				// calculateInSampleSize reads against the screen size minus 100 pixels of height.
				bitmap = BitmapFactory.decodeStream(strm, new Rect(0, 0, 0, 0),
						bmOptions);
				strm.close();
				int scaleFactor = BitmapHelper.calculateInSampleSize(bmOptions, targetW,
						targetH - 100);
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false;
				// The asset is reopened because the first stream was consumed and closed; this
				// time it is decoded subsampled.
				strm = mngr.open("set/"
						+ getAssets().list("set")[4]);
				bitmap = BitmapFactory.decodeStream(strm, new Rect(0, 0, 0, 0),
						bmOptions);
				strm.close();
				// The Background directory must already exist. Otherwise the FileOutputStream
				// constructor throws, and the catch below swallows it.
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
				out.close();
				findViewById(R.id.rll_main_rnd).setBackground(
						new BitmapDrawable(bitmap));
				maskBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_round);
				// Slots are reset in view only. Their files are deleted below, so the placeholders
				// also show after the next launch.
				slotZero.setImageBitmap(maskBitmap);
				slotOne.setImageBitmap(maskBitmap);
				slotTwo.setImageBitmap(maskBitmap);
				slotThree.setImageBitmap(maskBitmap);
				slotFour.setImageBitmap(maskBitmap);
				slotFive.setImageBitmap(maskBitmap);
				slotSix.setImageBitmap(maskBitmap);
				slotSeven.setImageBitmap(maskBitmap);
				slotEight.setImageBitmap(maskBitmap);
				slotNine.setImageBitmap(maskBitmap);
				if (fileZero.exists() || fileOne.exists() || fileTwo.exists()
						|| fileThree.exists() || fileFour.exists()
						|| fileFive.exists() || fileSix.exists()
						|| fileSeven.exists() || fileEight.exists()
						|| fileNine.exists()) {
					fileZero.delete();
					fileOne.delete();
					fileTwo.delete();
					fileThree.delete();
					fileFour.delete();
					fileFive.delete();
					fileSix.delete();
					fileSeven.delete();
					fileEight.delete();
					fileNine.delete();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	class GalleryPickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Uses the background request code, so the result is cropped as a theme background
			// rather than a slot image.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					pickGalleryRequestCode);
		}
	}

	class DotsAnimationListener implements AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			// Refreshes the dots after the shake. The handlers clear the entry first, so this
			// shows all four dots empty.
			updateDots();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}


	@Override
	protected void onPause() {
		// Asks for the top task and logs when its base activity belongs to another package.
		// Nothing else depends on the result.
		ActivityManager mActivityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);

		@SuppressWarnings("deprecation")
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = mActivityManager
				.getRunningTasks(1);
		ComponentName componentInfo = runningTaskInfo.get(0).baseActivity;
		String baseActivity = componentInfo.getPackageName();
		if (!baseActivity.contains(getPackageName())) {
			Log.d("asd", "ppp " + baseActivity);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Hints a collection before teardown, since this screen decodes a full-screen bitmap and
		// up to ten slot bitmaps.
		System.gc();
		super.onDestroy();
	}

	private final int pickGalleryRequestCode = 1000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A canceled pick, or one that returns no data, leaves everything unchanged. The Uri goes
		// to the cropper through the static CropSettings, and pngName was already set by the slot
		// tap.
		if (requestCode == galleryRequestCode && resultCode == RESULT_OK
				&& null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			CropSettings.imageUri = selectedImage;
			// A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) galleryPath = cursor.getString(columnIndex);
				cursor.close();
			}
			Intent i = new Intent(this, War_CropImgActivity.class);
			i.putExtra("isFromMain", true);
			i.putExtra("camera", "gallery");
			// Started without a result code. The new slot image is picked up by onResume once the
			// cropper closes.
			startActivity(i);
		}
		if (requestCode == pickGalleryRequestCode && resultCode == RESULT_OK
				&& null != data) {

			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
			if (cursor != null) {
				int columnIndex1 = cursor.getColumnIndex(filePathColumn[0]);
				String imgDecodableString = cursor.moveToFirst() && columnIndex1 >= 0 ? cursor.getString(columnIndex1) : null;
				cursor.close();
			}
			CropSettings.imageUri = selectedImage;
			// These flags tell the cropper that the image is a round-theme background, not a slot
			// picture.
			CropSettings.roundTheme = true;
			CropSettings.cropForTheme = true;

			startActivity(new Intent(this, War_CropImgActivity.class));
		}
	}

	public static void setBackgroundBitmap(Bitmap b) {
		// Needs an earlier onCreate to have set the static layout. The bitmap is applied to the
		// most recently created instance.
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(b));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every slot whose PNG exists, so images saved while the cropper was open appear.
		// Slots without a file keep their current image. It also runs right after onCreate, which
		// decodes each existing file a second time.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		String path0 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_zero.png";
		File file0 = new File(path0);
		if (file0.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path0, options);
			slotZero.setImageBitmap(loadedBitmap);
		}
		String path1 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_one.png";
		File file1 = new File(path1);
		if (file1.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path1, options);
			slotOne.setImageBitmap(loadedBitmap);
		}
		String path2 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_two.png";
		File file2 = new File(path2);
		if (file2.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path2, options);
			slotTwo.setImageBitmap(loadedBitmap);
		}
		String path3 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_three.png";
		File file3 = new File(path3);
		if (file3.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path3, options);
			slotThree.setImageBitmap(loadedBitmap);
		}
		String path4 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_four.png";
		File file4 = new File(path4);
		if (file4.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path4, options);
			slotFour.setImageBitmap(loadedBitmap);
		}
		String path5 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_five.png";
		File file5 = new File(path5);
		if (file5.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path5, options);
			slotFive.setImageBitmap(loadedBitmap);
		}
		String path6 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_six.png";
		File file6 = new File(path6);
		if (file6.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path6, options);
			slotSix.setImageBitmap(loadedBitmap);
		}
		String path7 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_seven.png";
		File file7 = new File(path7);
		if (file7.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path7, options);
			slotSeven.setImageBitmap(loadedBitmap);
		}
		String path8 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_eight.png";
		File file8 = new File(path8);
		if (file8.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path8, options);
			slotEight.setImageBitmap(loadedBitmap);
		}
		String path9 = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/ro_nine.png";
		File file9 = new File(path9);
		if (file9.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(path9, options);
			slotNine.setImageBitmap(loadedBitmap);
		}

	}

	class DoneClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The lock theme number is set only when the main screen is requested. RESULT_OK and
			// finish() follow either way.
			if (openMainOnSuccess) {
				MyAppLockService.lockTheme = 4;
				
				overridePendingTransition(0, 0);
				setResult(RESULT_OK);
			}
			setResult(RESULT_OK);
			finish();

		}
	}

	/**
	 * Prepares a looper on the worker thread if it has none.
	 */
	class PrepareLooperTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Pool threads are reused, and Looper.prepare throws on a thread that already has a
			// looper, so the check guards that case.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after the background step. The existence result is not used.
			backgroundFile.exists();
		}
	}
}
