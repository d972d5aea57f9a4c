/*
 * Shows a round-themed PIN lock screen with a clock, four dots and a ten-key pad, and runs one of
 * several PIN flows chosen from intent extras. Each key press appends a digit to enteredPin and
 * pinDigits, mirrors it into the disabled passwordField and redraws the dots. It then hands off by
 * mode flags: isFromChangePass to checkPassword, settingNew to savePasswordStep, confirming to
 * confirmNewPassword, otherwise verifyPassword. Those steps move the flags in order (old PIN, new
 * PIN, confirm) and end by opening War_SetQuestionActivity, while a mismatch clears the input and
 * shakes the dots. With the isnewtheme extra set, digits are ignored and buttons pick, reset or
 * apply the background image kept in the app's external data folder.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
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
import java.util.Locale;

import unnamed.CropSettings;

@SuppressLint("WrongConstant")
public class War_LActivity_Cir extends Activity implements
		View.OnClickListener {
	/**
	 * Static so setBackgroundBitmap can reach it without an instance; it stays null until some
	 * instance's onCreate assigns it, and later instances overwrite it.
	 */
	static LinearLayout backgroundLayout;
	/**
	 * Set to 1 just before the camera screen is opened after repeated wrong PINs.
	 */
	public static int cameraRedirect = 0;
	public static boolean isVisible = true;
	ImageView resetButton;
	boolean resetPasscode;
	ImageView settingButton;
	Animation shakeAnimation;
	/**
	 * Read from the "snapshotss" preference with default 1; only the value 0 lets repeated
	 * failures reach the camera branch in verifyPassword.
	 */
	int snapshotSetting;
	SoundPool soundPool;
	ToggleButton dotOne;
	ToggleButton dotTwo;
	ToggleButton dotThree;
	ToggleButton dotFour;
	String newPassword;
	TextView titleText;
	private ImageButton clearButton;
	private ImageButton backspaceButton;
	private TextView dateText;
	private TextView timeText;
	private TextView ampmText;
	/**
	 * True when the stored PIN has 3 or fewer characters; verifyPassword then takes any four
	 * digits as a new PIN instead of checking them.
	 */
	private boolean shortPassword;
	ImageView applyButton;
	LinearLayout adLayout;
	boolean doOpenAct;
	/**
	 * Both editors write the default shared preferences; this one comes from the
	 * application-context instance, passwordEditor from the activity-context one.
	 */
	SharedPreferences.Editor prefEditor;
	Typeface font;
	ImageView galleryButton;
	boolean isAnswered;
	boolean isFromReset;
	boolean isNewTheme;
	View dotsLayout;
	boolean soundLoaded;
	SharedPreferences.Editor passwordEditor;
	EditText passwordField;
	SharedPreferences prefs;
	boolean confirming;
	boolean settingNew;
	String savedPassword;
	SharedPreferences defaultPrefs;
	View.OnClickListener keypadListener = new KeypadClickListener();
	boolean pinEntered = false;
	/**
	 * Counts consecutive wrong PINs in verifyPassword; it goes back to 0 only when the camera
	 * screen is opened.
	 */
	int wrongAttempts = 0;
	/**
	 * Stays true when the intent carries no extras, because onCreate reads extras only when a
	 * bundle exists, so such a launch starts by asking for the old PIN.
	 */
	boolean isFromChangePass = true;

	/**
	 * Kept in step with pinDigits: each key appends one digit to both, backspace drops the last
	 * from both, and every reset clears both.
	 */
	String enteredPin = "";
	String mainTag = "war_main";

	ArrayList<String> pinDigits = new ArrayList<>();

	@SuppressLint({ "NewApi", "WrongConstant" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.war_activity_lactivity_round);

		adLayout=(LinearLayout)findViewById(R.id.adlin);
		// Loads the same lock_bg.jpg that BackgroundResetListener writes.
		findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock_bg.jpg")));
		Intent intent = getIntent();
		// Defaults differ by case: with no bundle doOpenAct stays false, but with a bundle lacking
		// that key getBooleanExtra yields true.
		if (intent.getExtras() != null) {
			this.isAnswered = intent.getBooleanExtra("isAnswered", false);
			this.doOpenAct = intent.getBooleanExtra("doOpenAct", true);
			this.isNewTheme = intent.getBooleanExtra("isnewtheme", false);
			this.isFromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
			this.isFromReset = intent.getBooleanExtra("isFromReset_round_reset", false);
		}

		this.prefEditor = this.defaultPrefs.edit();
		this.snapshotSetting = this.defaultPrefs.getInt("snapshotss", 1);
		this.resetPasscode = this.defaultPrefs.getBoolean("resetPasscode", false);
		this.applyButton = (ImageView) findViewById(R.id.apply);
		this.resetButton = (ImageView) findViewById(R.id.reset);
		backgroundLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);
		this.galleryButton = (ImageView) findViewById(R.id.gallery);
		this.settingButton = ((ImageView) findViewById(R.id.setting));
		this.settingButton.setOnClickListener(new ForgotPasswordListener());

		// In this mode the settings button is disabled, the ad area hidden and the apply, reset
		// and gallery buttons shown; KeypadClickListener drops digits.
		if (this.isNewTheme) {
			this.settingButton.setEnabled(false);
			this.adLayout.setVisibility(View.GONE);
			this.applyButton.setVisibility(View.VISIBLE);
			this.resetButton.setVisibility(View.VISIBLE);
			this.galleryButton.setVisibility(View.VISIBLE);
		}
		this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		this.soundPool.setOnLoadCompleteListener(new SoundLoadListener());
		AssetManager assets = getAssets();
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.font = Typeface.createFromAsset(assets,
				"fonts/AvenirLTStd-Medium.otf");

		this.timeText = ((TextView) findViewById(R.id.rnd_theme_txt_time));
		this.ampmText = ((TextView) findViewById(R.id.rnd_theme_txt_AM_PM));
		this.dateText = ((TextView) findViewById(R.id.rnd_theme_txt_date));
		this.titleText = ((TextView) findViewById(R.id.rnd_theme_textview_titlelock));

		this.timeText.setTypeface(this.font);
		this.dateText.setTypeface(this.font);
		this.ampmText.setTypeface(this.font);
		this.titleText.setTypeface(this.font);
		// Weekday, full month name and two-digit day in the device locale.
		this.dateText.setText(new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime()));

		Calendar calendar = Calendar.getInstance();
		// 12-hour time with the am/pm marker in its own view; both are set once here and nothing
		// in this class refreshes them.
		String time = new SimpleDateFormat("hh:mm").format(calendar.getTime());
		String amPm = new SimpleDateFormat("aa").format(calendar.getTime());

		this.timeText.setText(time);
		this.ampmText.setText(amPm);

		// Falls back to "123" when no PIN is stored; that length of 3 makes setupKeypad set
		// shortPassword.
		this.savedPassword = this.prefs.getString("password", "123");

		// The old-PIN step hides the clock and date views.
		if(isFromChangePass){
			this.titleText.setText("Please Enter Old Password");
			this.timeText.setVisibility(View.INVISIBLE);
			this.ampmText.setVisibility(View.INVISIBLE);
			this.dateText.setVisibility(View.INVISIBLE);
		}

		this.applyButton.setOnClickListener(new ApplyListener());
		this.resetButton.setOnClickListener(new BackgroundResetListener());
		this.galleryButton.setOnClickListener(new GalleryPickListener());

		this.passwordEditor = this.prefs.edit();
		this.passwordField = ((EditText) findViewById(R.id.lock_editText1));
		// Disabled so only the keypad changes it; its text is what every check method measures and
		// compares.
		this.passwordField.setEnabled(false);

		this.backspaceButton = ((ImageButton) findViewById(R.id.ib_backspace));
		this.clearButton = ((ImageButton) findViewById(R.id.ib_clear));
		this.clearButton.setOnClickListener(this);
		this.backspaceButton.setOnClickListener(this);
		setupKeypad();
		new PrepareLooperTask().execute(new Void[0]);
	}

	private void setupKeypad() {

		// Re-reads the stored PIN and editor, then derives shortPassword from the PIN length.
		this.savedPassword = this.prefs.getString("password", "123");
		this.passwordEditor = this.prefs.edit();
		if (this.savedPassword.length() <= 3) {
			this.shortPassword = true;
		}
		ImageView one = (ImageView) findViewById(R.id.ib_one);
		ImageButton two = (ImageButton) findViewById(R.id.ib_two);
		ImageButton three = (ImageButton) findViewById(R.id.ib_three);
		ImageButton four = (ImageButton) findViewById(R.id.ib_four);
		ImageButton five = (ImageButton) findViewById(R.id.ib_five);
		ImageButton six = (ImageButton) findViewById(R.id.ib_six);
		ImageButton seven = (ImageButton) findViewById(R.id.ib_seven);
		ImageButton eight = (ImageButton) findViewById(R.id.ib_eight);
		ImageButton nine = (ImageButton) findViewById(R.id.ib_nine);
		ImageButton zero = (ImageButton) findViewById(R.id.ib_zero);

		// Every digit shares keypadListener, which tells the keys apart by view id.
		zero.setOnClickListener(this.keypadListener);
		one.setOnClickListener(this.keypadListener);
		two.setOnClickListener(this.keypadListener);
		three.setOnClickListener(this.keypadListener);
		four.setOnClickListener(this.keypadListener);
		five.setOnClickListener(this.keypadListener);
		six.setOnClickListener(this.keypadListener);
		seven.setOnClickListener(this.keypadListener);
		eight.setOnClickListener(this.keypadListener);
		nine.setOnClickListener(this.keypadListener);

		this.dotOne = ((ToggleButton) findViewById(R.id.tb1));
		this.dotTwo = ((ToggleButton) findViewById(R.id.tb2));
		this.dotThree = ((ToggleButton) findViewById(R.id.tb3));
		this.dotFour = ((ToggleButton) findViewById(R.id.tb4));

		this.dotsLayout = findViewById(R.id.ll_dots);

		this.shakeAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake);
		// ShakeListener redraws the dots when the shake ends, which is how the mismatch paths
		// empty the dots after clearing enteredPin.
		this.shakeAnimation.setAnimationListener(new ShakeListener());
	}

	/**
	 * Checks the first n dots for an enteredPin of length n; lengths above 4 match no case and
	 * leave the dots unchanged.
	 */
	void updateDots() {
		switch (this.enteredPin.length()) {
			case 0:
				this.dotOne.setChecked(false);
				this.dotTwo.setChecked(false);
				this.dotThree.setChecked(false);
				this.dotFour.setChecked(false);
				break;
			case 1:
				this.dotOne.setChecked(true);
				this.dotTwo.setChecked(false);
				this.dotThree.setChecked(false);
				this.dotFour.setChecked(false);
				break;
			case 2:
				this.dotOne.setChecked(true);
				this.dotTwo.setChecked(true);
				this.dotThree.setChecked(false);
				this.dotFour.setChecked(false);
				break;
			case 3:
				this.dotOne.setChecked(true);
				this.dotTwo.setChecked(true);
				this.dotThree.setChecked(true);
				this.dotFour.setChecked(false);
				break;
			case 4:
				this.dotOne.setChecked(true);
				this.dotTwo.setChecked(true);
				this.dotThree.setChecked(true);
				this.dotFour.setChecked(true);
				break;
		}
	}

	/**
	 * Acts only once four characters are in. On a match it clears input, leaves change mode and
	 * sets settingNew, so the next key press reaches savePasswordStep; on a mismatch the flow
	 * stays on the old-PIN step.
	 */
	private void checkPassword() {
		if (this.passwordField.getText().length() == 4) {
			if (this.passwordField.getText().toString().equals(savedPassword)) {
				this.enteredPin = "";
				this.passwordField.setText("");
				this.pinDigits.clear();
				this.updateDots();
				this.settingNew = true;
				this.isFromChangePass = false;
				this.titleText.setText("Please Enter New Password");

			} else {
				this.passwordField.setText("");
				this.enteredPin = "";
				this.pinDigits.clear();
				this.dotsLayout.startAnimation(this.shakeAnimation);
			}
		}
	}

	/**
	 * Keeps the first entry of the new PIN in newPassword and switches to confirming; with fewer
	 * than four characters nothing happens.
	 */
	private void savePasswordStep() {
		if (this.passwordField.getText().length() == 4) {
			newPassword = this.passwordField.getText().toString();
			this.enteredPin = "";
			this.passwordField.setText("");
			this.pinDigits.clear();
			this.updateDots();
			this.settingNew = false;
			this.confirming = true;
			titleText.setText("Please Confirm Passowrd");
			confirming=true;

			return;
		}
	}

	/**
	 * Compares the second entry with newPassword; on a match it passes the trimmed PIN and
	 * doOpenAct to War_SetQuestionActivity and closes, without writing the PIN to preferences
	 * here.
	 */
	private void confirmNewPassword() {
		if (this.passwordField.getText().length() == 4) {
			if (this.passwordField.getText().toString().equals(newPassword)) {
				Intent i = new Intent(this, War_SetQuestionActivity.class);
				i.putExtra("pwd", passwordField.getText().toString().trim());
				i.putExtra("doOpenAct", doOpenAct);
				startActivity(i);
				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Password is Not Match", 2000).show();
				this.passwordField.setText("");
				this.enteredPin = "";
				this.pinDigits.clear();
				this.dotsLayout.startAnimation(this.shakeAnimation);
			}
		}
	}

	/**
	 * Unlock check at four characters. Example with no stored PIN: savedPassword is "123", so
	 * shortPassword holds and entering 5678 opens War_SetQuestionActivity with pwd "5678" while
	 * this screen stays open with input cleared.
	 */
	private void verifyPassword() {
		if (this.passwordField.getText().length() == 4) {

			if (this.shortPassword) {
				Intent i = new Intent(this, War_SetQuestionActivity.class);
				i.putExtra("pwd", passwordField.getText().toString().trim());
				i.putExtra("doOpenAct", doOpenAct);
				startActivity(i);
				this.passwordField.setText("");
				this.enteredPin = "";
				this.pinDigits.clear();
				this.updateDots();
			} else {
				// Reset mode stores the typed digits as the PIN with "default" and "pin" set true
				// and clears resetPasscode; since savedPassword now equals the input, the
				// comparison below also matches.
				if (this.isFromReset) {
					this.savedPassword = this.passwordField.getText().toString();
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					this.passwordEditor.putString("password", this.savedPassword);
					this.passwordEditor.putBoolean("default", true);
					this.passwordEditor.putBoolean("pin", true);
					this.passwordEditor.commit();
					Toast.makeText(getApplicationContext(),
							"Your Password Reset To" + this.savedPassword, 2000)
							.show();
					this.prefEditor.putBoolean("resetPasscode", false);
					this.prefEditor.commit();
					finish();
				}
				if (this.passwordField.getText().toString()
						.equals(this.savedPassword)) {
					// When doOpenAct is set, War_MainActivity is opened first; either way the
					// result is RESULT_OK and the screen closes.
					if (this.doOpenAct) {
						startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}
					setResult(RESULT_OK);
					finish();
				} else if (this.passwordField.getText().toString()
						.equals(this.savedPassword)
						|| this.wrongAttempts < 3 || this.snapshotSetting != 0) {
					this.passwordField.setText("");
					this.enteredPin = "";
					this.pinDigits.clear();
					this.dotsLayout.startAnimation(this.shakeAnimation);

					this.wrongAttempts += 1;
				} else {
					// too many wrong attempts: hand over to the camera screen
					this.wrongAttempts = 0;
					cameraRedirect = 1;
					Intent i = new Intent(this, War_Camera.class);
					startActivityForResult(i, 999);
					finish();
				}
			}
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_backspace:
				if (!pinDigits.isEmpty()) {
					// The regex ".$" strips the last character; the pinDigits guard skips the
					// empty case, and passwordField is rewritten from enteredPin on the next key
					// press.
					enteredPin = enteredPin.replaceFirst(".$", "");
					pinDigits.remove(pinDigits.size() - 1);
					this.updateDots();
				}
				break;
			case R.id.ib_clear:
				// Acts only when digits were entered; the dots shake and are redrawn at once.
				if (!pinDigits.isEmpty()) {
					passwordField.setText("");
					enteredPin = "";
					pinDigits.clear();
					dotsLayout.startAnimation(shakeAnimation);
					this.updateDots();
				}
				break;
		}
	}

	protected void onPause() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		// Reads the package of the base activity in the top running task and only logs it when it
		// belongs to another app; get(0) needs at least one task returned.
		String baseActivity = activityManager.getRunningTasks(1).get(0).baseActivity.getPackageName();

		if (!baseActivity.contains(getPackageName())) {
			Log.d("asd","ppp "+baseActivity);
		}
		super.onPause();
	}

	protected void onDestroy() {
		// Requests a garbage collection before the activity is torn down.
		System.gc();
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the gallery pick (request 1000) with data; other request codes, including
		// 999, are ignored.
		if ((requestCode == 1000) && (resultCode == RESULT_OK) && (data != null)) {
			Uri uri = data.getData();

			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(uri, filePathColumn,null,null, null);
			// A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex);
				cursor.close();
			}

			// The crop screen receives the image and theme flags through static CropSettings
			// fields, so they must be set before it starts.
			CropSettings.imageUri = uri;

			CropSettings.circleTheme = true;
			CropSettings.cropForTheme = true;
			startActivity(new Intent(this, War_CropImgActivity.class));
		}
	}

	class GalleryPickListener implements View.OnClickListener {
		GalleryPickListener() {
		}

		public void onClick(View v) {
			// Opens the image picker over external media; the choice returns to onActivityResult
			// as request 1000.
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, 1000);
		}

	}

	class BackgroundResetListener implements View.OnClickListener {
		BackgroundResetListener() {
		}

		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		public void onClick(View v) {

			BitmapFactory.Options localOptions = new BitmapFactory.Options();
			localOptions.inJustDecodeBounds = false;
			try {
				File backgroundFile = new File(Environment.getExternalStorageDirectory()+ "/Android/data/"+ getPackageName()+ "/Background"+ "/lock_bg.jpg");

				DisplayMetrics metrics = new DisplayMetrics();

				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;

				// Decodes whichever asset name list("set") returns first, filling the options'
				// size fields for the sample-size step.
				InputStream boundsStream = getAssets().open("set/"+ getAssets().list("set")[0]);
				BitmapFactory.decodeStream(boundsStream,new Rect(0, 0, 0, 0),options);
				boundsStream.close();

				// Target size is the screen width and the height less 100 pixels, e.g. a 1080 by
				// 1920 screen gives 1080 by 1820.
				options.inSampleSize = BitmapHelper.calculateInSampleSize(options, width, height - 100);
				options.inJustDecodeBounds = false;

				// The stream is opened again because the first decode consumed the earlier one.
				InputStream imageStream = getAssets().open("set/" + getAssets().list("set")[0]);
				Bitmap bitmap = BitmapFactory.decodeStream(imageStream,new Rect(0, 0, 0, 0), options);
				imageStream.close();

				// Overwrites lock_bg.jpg at JPEG quality 70, the file onCreate loads next time; an
				// IOException is printed and leaves the current background.
				FileOutputStream out = new FileOutputStream(backgroundFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
				out.close();
				findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	class ApplyListener implements View.OnClickListener {
		ApplyListener() {
		}

		public void onClick(View v) {
			// Only when doOpenAct is set does MyAppLockService.lockTheme go back to 0; both paths
			// return RESULT_OK and close.
			if (War_LActivity_Cir.this.doOpenAct) {
				MyAppLockService.lockTheme = 0;
				War_LActivity_Cir.this.overridePendingTransition(0, 0);
				War_LActivity_Cir.this.setResult(RESULT_OK);
			}
			War_LActivity_Cir.this.setResult(RESULT_OK);
			War_LActivity_Cir.this.finish();
		}
	}

	class ShakeListener implements Animation.AnimationListener {
		ShakeListener() {
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Redraws the dots from enteredPin, which the mismatch paths have already emptied.
			updateDots();
		}
	}

	class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
		SoundLoadListener() {
		}

		public void onLoadComplete(SoundPool soundPool, int sampleId,
								   int status) {
			// Flags that the pool finished loading a sample; only this listener sets it.
			War_LActivity_Cir.this.soundLoaded = true;
		}
	}

	public static void setBackgroundBitmap(Bitmap bitmap) {
		// Applies to the layout of the most recently created instance.
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	class ForgotPasswordListener implements View.OnClickListener {
		ForgotPasswordListener() {
		}

		public void onClick(View view) {
			// Opens ForgateAndResetPassword and closes the lock screen; this listener sits on the
			// settings button, which theme mode disables.
			startActivity(new Intent(War_LActivity_Cir.this,ForgateAndResetPassword.class));
			finish();
		}
	}

	class KeypadClickListener implements View.OnClickListener {
		KeypadClickListener() {
		}

		public void onClick(View view) {
			// In theme mode key presses are dropped entirely, so neither input nor dots change.
			if (!War_LActivity_Cir.this.isNewTheme) {
				switch (view.getId()) {
					case R.id.ib_zero:
						enteredPin = enteredPin + "0";
						pinDigits.add("0");
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_one:
						pinDigits.add("1");
						enteredPin = enteredPin + "1";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_two:
						pinDigits.add("2");
						enteredPin = enteredPin + "2";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_three:
						pinDigits.add("3");
						enteredPin = enteredPin + "3";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_four:
						pinDigits.add("4");
						enteredPin = enteredPin + "4";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_five:
						pinDigits.add("5");
						enteredPin = enteredPin + "5";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_six:
						pinDigits.add("6");
						enteredPin = enteredPin + "6";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_seven:
						pinDigits.add("7");
						enteredPin = enteredPin + "7";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_eight:
						pinDigits.add("8");
						enteredPin = enteredPin + "8";
						passwordField.setText(enteredPin);
						break;
					case R.id.ib_nine:
						pinDigits.add("9");
						enteredPin = enteredPin + "9";
						passwordField.setText(enteredPin);
						break;
				}
				// Flags are tested in flow order and each handler does nothing below four
				// characters, so earlier presses only redraw the dots.
				updateDots();
				if (isFromChangePass) {
					checkPassword();
					return;
				}
				if (settingNew) {
					savePasswordStep();
					return;
				}
				if (confirming) {
					confirmNewPassword();
					return;
				}
				verifyPassword();
			}
			return;
		}
	}

	class PrepareLooperTask extends AsyncTask<Void, Void, Void> {
		PrepareLooperTask() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			return prepareLooper(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			finishPost(result);
		}

		protected Void prepareLooper(Void[] params) {
			// Runs on the task's worker thread and prepares a Looper there only if that thread has
			// none.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			return null;
		}

		protected void finishPost(Void result) {
			// Defers to AsyncTask's own onPostExecute on the main thread.
			super.onPostExecute(result);
		}
	}
}
