/*
 * Shows a four-digit PIN keypad over a background image loaded from external storage, with the
 * date and time drawn once at creation, and routes each keypress by mode flags taken from the
 * launching intent. The change-password flow checks the old PIN, takes a new one and confirms it,
 * then hands it to War_SetQuestionActivity. Other flows are a reset that stores the entry as the
 * password, an unlock that compares against the "password" preference, and a theme preview that
 * ignores the keypad and offers apply, reset and gallery buttons for the background. Across all
 * flows, enteredPin, pinDigits and passwordField are kept in step, and the dots mirror
 * enteredPin's length.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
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

@SuppressLint("WrongConstant")
public class War_LockActivity_wdrund  extends Activity implements View.OnClickListener {
	public static int cameraRedirect = 0;
	String savedPassword;
	EditText passwordField;
	LinearLayout adLayout;
	ImageView settingButton, resetButton, galleryButton, applyButton;
	/**
	 * Static so setBackgroundBitmap can reach the layout from outside; it is only non-null after
	 * onCreate has run.
	 */
	static LinearLayout backgroundLayout;
	SharedPreferences prefs;
	SharedPreferences.Editor passwordEditor;
	boolean settingNew, isFromReset;
	/**
	 * Starts true and is only overwritten when the intent carries extras, so a launch with no
	 * extras lands in the old-password check.
	 */
	boolean isFromChangePass = true;
	public static boolean isFirstLaunch = true;
	/**
	 * Counts failed unlock entries; the camera branch in verifyPassword needs it to reach 3 and
	 * resets it to 0.
	 */
	int wrongAttempts = 0;
	boolean doOpenAct;
	boolean isUnlocked = false;
	File backgroundFile;
	private LinearLayout dateLayout;
	private TextView timeText, ampmText, dateText;
	TextView titleText;
	boolean isAnswered = false;
	private ImageButton backspaceButton, clearButton;
	Typeface font;
	String firstEntry;
	SoundPool soundPool;
	boolean soundLoaded;
	boolean confirming;
	/**
	 * Read from "snapshotss" with default 1; the camera branch only fires when it is 0.
	 */
	int snapshotSetting;
	private boolean shortPassword;
	String enteredPin = "";
	ToggleButton dotOne, dotTwo, dotThree, dotFour;
	View dotsLayout;
	/**
	 * Holds one string per digit pressed, so its size tracks enteredPin's length and gates clear
	 * and backspace.
	 */
	ArrayList<String> pinDigits = new ArrayList<String>();
	String mainTag = "war_main";
	Animation shakeAnimation;
	boolean isNewTheme = false;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.war_activity_lockactivity_without_round);

		adLayout = (LinearLayout) findViewById(R.id.adlin);
		// Points at the same background file that ResetBackgroundListener rewrites.
		backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/Background/lock1_bg.jpg");
		// decodeFile returns null when the file is missing or cannot be decoded.
		Bitmap bitmap = BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName()
						+ "/Background/lock1_bg.jpg");
		findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));


		Intent intent = getIntent();
		// Without extras, doOpenAct, isNewTheme and isFromReset keep their false defaults and
		// isFromChangePass stays true.
		if (intent.getExtras() != null) {
			isAnswered = intent.getBooleanExtra("isAnswered", false);
			doOpenAct = intent.getBooleanExtra("doOpenAct", true);
			isNewTheme = intent.getBooleanExtra("isnewtheme", false);
			isFromReset = intent.getBooleanExtra("isFromReset_without_round_reset", false);
			isFromChangePass = intent.getBooleanExtra("isfromchange_pass", false);

		}

		settingButton = (ImageView) findViewById(R.id.setting);

		settingButton.setOnClickListener(new ForgotListener());


		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener());

		AssetManager assetManager = getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		font = Typeface.createFromAsset(assetManager, "fonts/AvenirLTStd-Medium.otf");


		backgroundLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);

		applyButton = (ImageView) findViewById(R.id.apply);
		resetButton = (ImageView) findViewById(R.id.reset);
		galleryButton = (ImageView) findViewById(R.id.gallery);

		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

		timeText.setTypeface(font);
		dateText.setTypeface(font);
		ampmText.setTypeface(font);
		titleText.setTypeface(font);

		passwordEditor = prefs.edit();

		// Only the value 0 enables the camera branch in verifyPassword.
		snapshotSetting = prefs.getInt("snapshotss", 1);

		String date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

		dateText.setText(date);

		Calendar c = Calendar.getInstance();

		// 12-hour clock with a separate marker, so 14:05 shows as "02:05" beside "PM"; neither
		// text is refreshed after onCreate.
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");

		SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");

		String time = timeFormat.format(c.getTime());

		String amPm = amPmFormat.format(c.getTime());

		timeText.setText(time);

		ampmText.setText(amPm);

		savedPassword = prefs.getString("password", "123");
		// Hides the clock and date so only the prompt shows while the old PIN is asked for.
		if (isFromChangePass) {
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			ampmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}

		// Preview mode disables the forgot-password button and shows the background controls;
		// KeypadClickListener also returns early in this mode.
		if (isNewTheme) {
			settingButton.setEnabled(false);
			adLayout.setVisibility(View.GONE);
			applyButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);

		}
		applyButton.setOnClickListener(new ApplyListener());
		resetButton.setOnClickListener(new ResetBackgroundListener());
		galleryButton.setOnClickListener(new PickImageListener());

		passwordEditor = prefs.edit();

		passwordField = (EditText) findViewById(R.id.lock_editText1);
		// The field is display-only; digits reach it only through KeypadClickListener's setText
		// calls.
		passwordField.setEnabled(false);
		backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
		clearButton = (ImageButton) findViewById(R.id.ib_clear);
		clearButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);

		setupKeypad();

		// Runs a background task that only prepares a Looper on its worker thread if that thread
		// has none.
		new PrepareLooperTask().execute();
	}

	private void setupKeypad() {
		savedPassword = prefs.getString("password", "123");
		passwordEditor = prefs.edit();

		// With the default "123" stored, the length is 3, so verifyPassword sends the first four
		// digits entered to War_SetQuestionActivity as the new PIN instead of comparing them.
		if (savedPassword.length() <= 3) {
			shortPassword = true;
		}

		ImageButton one = (ImageButton) findViewById(R.id.ib_one);
		ImageButton two = (ImageButton) findViewById(R.id.ib_two);
		ImageButton three = (ImageButton) findViewById(R.id.ib_three);
		ImageButton four = (ImageButton) findViewById(R.id.ib_four);
		ImageButton five = (ImageButton) findViewById(R.id.ib_five);
		ImageButton six = (ImageButton) findViewById(R.id.ib_six);
		ImageButton seven = (ImageButton) findViewById(R.id.ib_seven);
		ImageButton eight = (ImageButton) findViewById(R.id.ib_eight);
		ImageButton nine = (ImageButton) findViewById(R.id.ib_nine);
		ImageButton zero = (ImageButton) findViewById(R.id.ib_zero);

		zero.setOnClickListener(keypadListener);
		one.setOnClickListener(keypadListener);
		two.setOnClickListener(keypadListener);
		three.setOnClickListener(keypadListener);
		four.setOnClickListener(keypadListener);
		five.setOnClickListener(keypadListener);
		six.setOnClickListener(keypadListener);
		seven.setOnClickListener(keypadListener);
		eight.setOnClickListener(keypadListener);
		nine.setOnClickListener(keypadListener);

		dotOne = (ToggleButton) findViewById(R.id.tb1);
		dotTwo = (ToggleButton) findViewById(R.id.tb2);
		dotThree = (ToggleButton) findViewById(R.id.tb3);
		dotFour = (ToggleButton) findViewById(R.id.tb4);
		dotsLayout = findViewById(R.id.ll_dots);

		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		// Dots are refreshed when the shake ends rather than when it starts, so the filled dots
		// stay visible during the shake and then clear because the handlers emptied enteredPin
		// first.
		shakeAnimation.setAnimationListener(new ShakeAnimationListener());

	}

	/**
	 * Fills dots from the left to match enteredPin's length, so length 2 checks the first two and
	 * unchecks the rest; lengths above 4 leave the dots unchanged.
	 */
	void updateDots() {
		switch (enteredPin.length()) {
		case 0:
			dotOne.setChecked(false);
			dotTwo.setChecked(false);
			dotThree.setChecked(false);
			dotFour.setChecked(false);
			break;

		case 1:
			dotOne.setChecked(true);
			dotTwo.setChecked(false);
			dotThree.setChecked(false);
			dotFour.setChecked(false);
			break;

		case 2:
			dotOne.setChecked(true);
			dotTwo.setChecked(true);
			dotThree.setChecked(false);
			dotFour.setChecked(false);
			break;

		case 3:
			dotOne.setChecked(true);
			dotTwo.setChecked(true);
			dotThree.setChecked(true);
			dotFour.setChecked(false);
			break;

		case 4:
			dotOne.setChecked(true);
			dotTwo.setChecked(true);
			dotThree.setChecked(true);
			dotFour.setChecked(true);

		default:
			break;
		}
	}

	class ShakeAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {}

		@Override
		public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationEnd(Animation animation) {
			updateDots();

		}

	}

	/**
	 * Change-password step one: on a fourth digit matching the stored PIN, it clears input and
	 * sets settingNew, so the next keypresses go to savePasswordStep; a mismatch clears input and
	 * shakes the dots.
	 */
	private void checkPassword() {
		if (passwordField.getText().length() == 4) {
			if (passwordField.getText().toString().equals(savedPassword)) {
				enteredPin = "";
				passwordField.setText("");
				pinDigits.clear();
				updateDots();
				settingNew = true;
				isFromChangePass = false;
				titleText.setText("Please Enter New Password");
			} else {
				passwordField.setText("");
				enteredPin = "";
				pinDigits.clear();
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Keeps the first new four-digit entry in firstEntry and switches from settingNew to
	 * confirming, so the next four digits go to confirmNewPassword.
	 */
	private void savePasswordStep() {
		if (passwordField.getText().length() == 4) {
			firstEntry = passwordField.getText().toString();
			enteredPin = "";
			passwordField.setText("");
			pinDigits.clear();
			updateDots();
			settingNew = false;
			confirming = true;
			titleText.setText("Please Confirm Passowrd");
			confirming = true;
		}
	}

	/**
	 * A confirmation equal to firstEntry is passed on as "pwd" with doOpenAct, and this screen
	 * finishes; a mismatch clears input and shakes, staying in confirming mode for another try.
	 */
	private void confirmNewPassword() {
		if (passwordField.getText().length() == 4) {
			if (passwordField.getText().toString().equals(firstEntry)) {
				Intent intent = new Intent(this, War_SetQuestionActivity.class);
				intent.putExtra("pwd", passwordField.getText().toString().trim());
				intent.putExtra("doOpenAct", doOpenAct);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Password is Not Match", 2000).show();
				passwordField.setText("");
				enteredPin = "";
				pinDigits.clear();
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Handles unlock and reset entries once four digits are present; shorter input returns without
	 * effect.
	 */
	private void verifyPassword() {
		if (passwordField.getText().length() == 4) {
			if (shortPassword) {
				Intent intent = new Intent(this, War_SetQuestionActivity.class);
				intent.putExtra("pwd", passwordField.getText().toString().trim());
				intent.putExtra("doOpenAct", doOpenAct);
				startActivity(intent);
				passwordField.setText("");
				enteredPin = "";
				pinDigits.clear();
				updateDots();
			} else {
				// Reset mode stores the entry as the password whatever it is, and commit writes it
				// synchronously before the toast and finish.
				if (isFromReset) {
					savedPassword = passwordField.getText().toString();
					Intent intent = new Intent(getApplicationContext(), War_MainActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);

					passwordEditor.putString("password", savedPassword);
					passwordEditor.putBoolean("default", true);
					passwordEditor.putBoolean("pin", true);
					passwordEditor.commit();
					Toast.makeText(getApplicationContext(), "Your Password Reset To" + savedPassword, 2000)
							.show();
					finish();
				} else if (passwordField.getText().toString().equals(savedPassword)) {
					if (doOpenAct) {
						Intent intent = new Intent(getApplicationContext(), War_MainActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}

					setResult(RESULT_OK);
					finish();
				} else if (!passwordField.getText().toString().equals(firstEntry) && wrongAttempts >= 3
						&& snapshotSetting == 0) {

					wrongAttempts = 0;
					// Sets the static flag on War_LActivity_Cir, not this class's own
					// cameraRedirect, before starting the camera screen.
					War_LActivity_Cir.cameraRedirect = 1;
					Intent intent = new Intent(this, War_Camera.class);
					startActivityForResult(intent, 999);
					finish();

				} else {
					// Ordinary failure: clears input, shakes the dots and counts the attempt
					// toward the camera branch.
					passwordField.setText("");
					enteredPin = "";
					pinDigits.clear();
					dotsLayout.startAnimation(shakeAnimation);
					wrongAttempts++;

				}

			}
		}
	}

	/**
	 * Only prepares a Looper on the AsyncTask worker thread when it has none; it returns no result
	 * and onPostExecute only calls super.
	 */
	class PrepareLooperTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Records that a sample finished loading; nothing in this class loads a sample into soundPool.
	 */
	class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			soundLoaded = true;
		}

	}

	/**
	 * Appends the pressed digit to pinDigits and enteredPin, mirrors it into passwordField, then
	 * dispatches. The old-password check takes priority, then a new entry, then confirmation, then
	 * plain verification.
	 */
	class KeypadClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// In theme preview the keypad does nothing, so no password state changes while the
			// background is being chosen.
			if (isNewTheme)
				return;
			switch (view.getId()) {
			case R.id.ib_one:
				pinDigits.add("1");
				enteredPin += "1";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_two:
				pinDigits.add("2");
				enteredPin += "2";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_three:
				pinDigits.add("3");
				enteredPin += "3";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_four:
				pinDigits.add("4");
				enteredPin += "4";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_five:
				pinDigits.add("5");
				enteredPin += "5";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_six:
				pinDigits.add("6");
				enteredPin += "6";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_seven:
				pinDigits.add("7");
				enteredPin += "7";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_eight:
				pinDigits.add("8");
				enteredPin += "8";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_nine:
				pinDigits.add("9");
				enteredPin += "9";
				passwordField.setText(enteredPin);
				break;

			case R.id.ib_zero:
				enteredPin += "0";
				pinDigits.add("0");
				passwordField.setText(enteredPin);
				break;
			default:
				break;
			}

			// Dots are updated before dispatch so the fourth dot shows; a handler that clears
			// input leaves the dots for its own updateDots or the shake listener to reset.
			updateDots();
			if (isFromChangePass) {
				checkPassword();
			} else {
				if (settingNew) {
					savePasswordStep();
				} else if (confirming) {
					confirmNewPassword();
				} else {
					verifyPassword();
				}
			}
		}
	}

	View.OnClickListener keypadListener = new KeypadClickListener();

	@Override
	@SuppressLint("NewApi")
	protected void onPause() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at the base activity of the top running task; if it belongs to another package,
		// finishAffinity closes this task's activities as the screen goes to the background.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		ComponentName componentName = taskList.get(0).baseActivity;
		String baseActivity = componentName.getPackageName();
		if (!(baseActivity.contains(getPackageName()))) {
			Log.d("asd", "ppp " + baseActivity);
			finishAffinity();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Requests a garbage collection before teardown; the runtime may ignore the request.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Leaves the lock screen for ForgateAndResetPassword and finishes, so going back does not
	 * return here.
	 */
	class ForgotListener implements View.OnClickListener {

		public void onClick(View view) {
			startActivity(new Intent(War_LockActivity_wdrund.this,
					ForgateAndResetPassword.class));
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Clearing an empty entry does nothing; otherwise the input is emptied and the dots shake,
		// and updateDots runs at once and again when the shake ends.
		case R.id.ib_clear:
			if (!pinDigits.isEmpty()) {
				passwordField.setText("");
				enteredPin = "";
				pinDigits.clear();
				dotsLayout.startAnimation(shakeAnimation);

				updateDots();
			}

			break;

		case R.id.ib_backspace:
			if (!pinDigits.isEmpty()) {
				// Drops the last character of enteredPin and the last list entry together.
				// passwordField is not rewritten here but is replaced from enteredPin on the next
				// digit press.
				enteredPin = enteredPin.replaceFirst(".$", "");
				pinDigits.remove(pinDigits.size() - 1);

				updateDots();
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the request code used by PickImageListener.
		if (requestCode == 1000) {
			if (resultCode == RESULT_OK && null != data) {

				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				// A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
					cursor.close();
				}
				// The crop screen reads the chosen image and its target theme from these static
				// CropSettings fields rather than from intent extras.
				CropSettings.imageUri = selectedImage;

				CropSettings.wdrundTheme = true;
				CropSettings.cropForTheme = true;
				Intent cropIntent = new Intent(this, War_CropImgActivity.class);
				startActivity(cropIntent);
			}
		}
	}

	class PickImageListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The result arrives in onActivityResult under request code 1000.
			startActivityForResult(i, 1000);
		}

	}

	/**
	 * Restores the default background from the second name in the listing of the "set" asset
	 * folder, writes it over lock1_bg.jpg as JPEG at quality 70, and shows it at once. An
	 * IOException from the assets or the file is only printed, leaving the current background in
	 * place.
	 */
	class ResetBackgroundListener implements View.OnClickListener {

		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			BitmapFactory.Options bmOptions;
			bmOptions = new BitmapFactory.Options();
			bmOptions.inJustDecodeBounds = false;
			try {
				File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
						+ getPackageName() + "/Background/lock1_bg.jpg");


				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

				int height = displaymetrics.heightPixels;
				int width = displaymetrics.widthPixels;
				BitmapFactory.Options bmOptions2;
				bmOptions2 = new BitmapFactory.Options();
				bmOptions2.inJustDecodeBounds = false;
				InputStream boundsStream = getAssets().open("set/" + (getAssets().list("set"))[1]);
				BitmapFactory.decodeStream(boundsStream, new Rect(0, 0, 0, 0), bmOptions2);
				boundsStream.close();
				// The sample size is worked out by BitmapHelper from the first decode's options,
				// aiming at the screen width and 100 pixels less than the screen height, and the
				// second stream is decoded with it.
				bmOptions2.inSampleSize = BitmapHelper.calculateInSampleSize(bmOptions2, width, height - 100);
				bmOptions2.inJustDecodeBounds = false;
				InputStream imageStream = getAssets().open("set/" + (getAssets().list("set"))[1]);
				Bitmap bitmap = BitmapFactory.decodeStream(imageStream, new Rect(0, 0, 0, 0), bmOptions2);
				imageStream.close();
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
				fos.close();


				findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns RESULT_OK and finishes; only when doOpenAct is set does it also set
	 * MyAppLockService.lockTheme to 1.
	 */
	class ApplyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (doOpenAct) {
				MyAppLockService.lockTheme = 1;
				overridePendingTransition(0, 0);
				setResult(RESULT_OK);
			}

			setResult(RESULT_OK);
			finish();

		}

	}

	/**
	 * Replaces the background of the layout found in the latest onCreate; it needs an instance to
	 * have been created first, or backgroundLayout is null.
	 */
	public static void setBackgroundBitmap(Bitmap bg) {
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bg));
	}
}
