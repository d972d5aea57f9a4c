/*
 * Shows a full-screen lock overlay from a background service and removes it, after sending the
 * user to the home screen, once the right PIN or pattern is entered. onCreate reads the stored
 * theme number, inflates the matching layout, fills the date and time once, wires the input views
 * and adds the root view to the WindowManager; onDestroy takes the view down again and stops
 * call-state listening. In the PIN themes, DigitListener or ImageListener appends each key to
 * enteredPin and enteredKeys, updateDots mirrors the length in four toggles, and checkPassword
 * tests the entry after every key. The pattern themes compare the drawn pattern with the saved one
 * through PatternUtils. Several small AsyncTasks decode background images off the main thread, or
 * simply defer keypad binding, and apply the result in onPostExecute.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.viyu.lockpattern.LockPatternView;
import com.viyu.lockpattern.LockpatternDotView;
import com.viyu.lockpattern.VerifyLockPatternActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.CallStateListener;
import unnamed.PatternUtils;

/**
 * A started, unbound service that is also the click listener for backspace and clear and the
 * listener for both pattern views, so one instance holds all input state for whichever theme
 * onCreate built. The lint suppression covers the window type constant used for the overlay.
 */
@SuppressLint("WrongConstant")
public class HomeLockService extends Service implements View.OnClickListener, LockPatternView.OnPatternListener, LockpatternDotView.OnPatternListener {
	/**
	 * Set to true only when the theme-2 image keypad is built; nothing in this class sets it back
	 * to false.
	 */
	public static boolean faceThemeActive;
	/**
	 * Copied from the "lock_theme" preference at the start of every onCreate, defaulting to 0, and
	 * static so it is shared by every instance.
	 */
	public static int lockTheme;
	public static boolean lockActive = false;
	/**
	 * Registered for call-state events in onCreate and passed again with LISTEN_NONE in onDestroy,
	 * so this same object must be kept for the whole service life.
	 */
	CallStateListener callStateListener;
	LinearLayout dotsLayout;
	LinearLayout dateLayout;
	/**
	 * Editor for prefs; in the PIN themes it is created but the code shown here never writes
	 * through it.
	 */
	SharedPreferences.Editor prefsEditor;
	EditText passwordField;
	/**
	 * Obtained with getDefaultSharedPreferences, the same store as defaultPrefs, so both read the
	 * same keys.
	 */
	SharedPreferences prefs;
	TextView dateText;
	TextView timeText;
	TextView ampmText;
	/**
	 * Placeholder bitmap decoded from resources in setupImageViews and shown on any digit whose
	 * thumbnail file does not exist.
	 */
	Bitmap defaultBitmap;
	/**
	 * Holds the most recently decoded thumbnail; tileThumbnails overwrites it once for each digit
	 * that has a file.
	 */
	Bitmap loadedBitmap;
	/**
	 * Built in setupImageViews as external storage plus "/Android/data/<package>/th_<digit>.png",
	 * one path per digit of the image keypad.
	 */
	String zeroThumbPath, oneThumbPath, twoThumbPath, threeThumbPath, fourThumbPath, fiveThumbPath, sixThumbPath, sevenThumbPath, eightThumbPath, nineThumbPath;
	View rootView;
	/**
	 * Stored PIN that checkPassword compares against the whole text of passwordField; it is
	 * re-read from the "password" key each time a keypad is bound.
	 */
	String password;
	/**
	 * Set in every onCreate branch and used both to add the overlay and, in onDestroy, to remove
	 * it.
	 */
	WindowManager windowMgr;
	SharedPreferences defaultPrefs;
	RelativeLayout relativeLayout;
	Animation shakeAnimation;
	/**
	 * Read from the "snapshotss" preference key in the PIN themes, with 0 when the key is absent.
	 */
	int snapshots;
	TextView zeroText, oneText, twoText, threeText, fourText, fiveText, sixText, sevenText, eightText, nineText;
	TelephonyManager telephonyManager;
	ToggleButton dotToggle1;
	ToggleButton dotToggle2;
	ToggleButton dotToggle3;
	ToggleButton dotToggle4;
	TextView titleText;
	File lock2File;
	SharedPreferences.Editor defaultEditor;
	/**
	 * File handles for the ten thumbnail paths; tileThumbnails only checks exists() on them before
	 * decoding by path.
	 */
	File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile;
	boolean homeLockEnabled;
	ImageButton clearButton;
	ImageButton backspaceButton;
	LayoutInflater inflater;
	/**
	 * Shared by all ten ib_* keypad buttons; it tells them apart by view id.
	 */
	View.OnClickListener digitListener = new DigitListener();
	/**
	 * Shared by all ten img_* face views of theme 2; it tells them apart by view id.
	 */
	View.OnClickListener imageListener = new ImageListener();
	private ImageView cancelButton = null;
	PanZoomViewDraw eightImage = null;
	int count = 0;
	PanZoomViewDraw fiveImage = null;
	PanZoomViewDraw fourImage = null;
	/**
	 * Filled by bindKeypad or bindKeypadAlt in order zero to nine; each call appends, so the list
	 * grows by ten per call.
	 */
	ArrayList<ImageButton> digitButtons = new ArrayList<ImageButton>();
	VerifyLockPatternActivity verifyActivity = new VerifyLockPatternActivity();
	/**
	 * Starts at 1001 and is set to 1002 after any failed pattern in either pattern theme.
	 */
	private int patternStatus = 1001;
	/**
	 * Lowered by one on every failed pattern; for example, after three wrong patterns it holds 7.
	 */
	private int attemptsLeft = 10;
	private LockPatternView patternView = null;
	private LockpatternDotView dotPatternView = null;
	PanZoomViewDraw nineImage = null;
	PanZoomViewDraw oneImage = null;
	/**
	 * Digits typed so far: the listeners append, backspace trims the last one, and clear or a
	 * wrong four-digit entry resets it to empty.
	 */
	String enteredPin = "";
	private ImageView processButton = null;
	public boolean mainFlag = true;
	PanZoomViewDraw sevenImage = null;
	PanZoomViewDraw sixImage = null;
	private String logTag = "war_main";
	PanZoomViewDraw threeImage = null;
	private TextView tipText = null;
	/**
	 * One entry per typed key, kept the same length as enteredPin; backspace checks it for
	 * emptiness before trimming either one.
	 */
	ArrayList<String> enteredKeys = new ArrayList<String>();
	PanZoomViewDraw twoImage = null;
	PanZoomViewDraw zeroImage = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service works only when started.
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(){
		super.onCreate();
		// Read first because every later step, from the layout to the input wiring, depends on the
		// theme number.
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		lockTheme = defaultPrefs.getInt("lock_theme", 0);

		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// Lets call-state events reach the listener while the overlay covers the screen.
		callStateListener = new CallStateListener(this);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		windowMgr = (WindowManager)getSystemService(WINDOW_SERVICE);
		// Layout for the overlay window: it fills the screen, uses a system window type so it
		// draws above other apps (which requires the overlay permission), and is laid out
		// fullscreen within the whole screen area.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width=WindowManager.LayoutParams.FILL_PARENT;
		params.height=WindowManager.LayoutParams.FILL_PARENT;
		params.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		params.flags=WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// themes 0, 1, 2 and the default use a PIN; themes 8 and 9 use a pattern
		if(lockTheme == 0)
		{
			// Theme 0 binds the keypad through ViewSetupTask and takes its background from
			// lock_bg.jpg through LockBackgroundTask.
			rootView = inflater.inflate(R.layout.war_activity_lactivity_round, null);
			defaultEditor = defaultPrefs.edit();
			snapshots = defaultPrefs.getInt("snapshotss", 0);
			// The font file is loaded from the app's assets and applied to the title, time, date
			// and AM/PM text.
			final Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStd-Medium.otf");
			((TextView) rootView.findViewById(R.id.rnd_theme_textview_titlelock)).setTypeface(tf);
			dateLayout = (LinearLayout)rootView.findViewById(R.id.ll_date);
			timeText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_time);
			(rootView.findViewById(R.id.setting)).setVisibility(View.GONE);
			ampmText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_AM_PM);
			dateText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_date);
			timeText.setTypeface(tf);
			dateText.setTypeface(tf);
			ampmText.setTypeface(tf);
			homeLockEnabled = defaultPrefs.getBoolean("homelock", false);

			// Date shows abbreviated weekday, full month name and two-digit day in the device
			// locale; the time texts are set once here and nothing in this class refreshes them
			// later.
			DateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
			String date = df.format(Calendar.getInstance().getTime());
			dateText.setText(date);
			Calendar cal = Calendar.getInstance();
			// "hh:mm" is a 12-hour clock with two-digit fields, so 14:05 shows as "02:05", and
			// "aa" gives the AM/PM marker, here not upper-cased as it is in themes 2, 8 and 9.
			SimpleDateFormat timerFormat = new SimpleDateFormat("hh:mm");
			SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
			String time = timerFormat.format(cal.getTime());
			String amPm = amPmFormat.format(cal.getTime());
			timeText.setText(time);
			ampmText.setText(amPm);

			dotsLayout = (LinearLayout)rootView.findViewById(R.id.ll_dots);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// bindKeypad reads this key again, with its own default, and replaces this value
			// before any key can be pressed.
			password = prefs.getString("password", "");
			prefsEditor = prefs.edit();
			passwordField = (EditText)rootView.findViewById(R.id.lock_editText1);
			// Disabled so the field only shows digits set by the listeners and never opens the
			// system keyboard.
			passwordField.setEnabled(false);
			// onPostExecute runs on the main thread, which is busy in onCreate, so the keypad is
			// bound only after addView below has already shown the overlay.
			new ViewSetupTask().execute();
			new LockBackgroundTask().execute();
			windowMgr.addView(rootView, params);
		}
		else if(lockTheme == 1)
		{
			// Theme 1 binds through KeypadSetupTask and bindKeypadAlt and takes its background
			// from lock1_bg.jpg.
			rootView = inflater.inflate(R.layout.war_activity_lockactivity_without_round, null);
			defaultEditor = defaultPrefs.edit();
			snapshots = defaultPrefs.getInt("snapshotss", 0);
			final Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStd-Medium.otf");
			((TextView) rootView.findViewById(R.id.rnd_theme_textview_titlelock)).setTypeface(tf);
			dateLayout = (LinearLayout)rootView.findViewById(R.id.ll_date);
			timeText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_time);
			ampmText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_AM_PM);
			dateText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_date);
			timeText.setTypeface(tf);
			dateText.setTypeface(tf);
			ampmText.setTypeface(tf);
			homeLockEnabled = defaultPrefs.getBoolean("homelock", false);

			DateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
			String date = df.format(Calendar.getInstance().getTime());
			dateText.setText(date);
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat timerFormat = new SimpleDateFormat("hh:mm");
			SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
			String time = timerFormat.format(cal.getTime());
			String amPm = amPmFormat.format(cal.getTime());
			timeText.setText(time);
			ampmText.setText(amPm);

			dotsLayout = (LinearLayout)rootView.findViewById(R.id.ll_dots);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			password = prefs.getString("password", "123");
			System.out.println("sdfdsfsdfdsfsdfdsff11111111112222");
			prefsEditor = prefs.edit();
			passwordField = (EditText)rootView.findViewById(R.id.lock_editText1);
			passwordField.setEnabled(false);
			// Same deferred binding as theme 0, but with the listener class that bindKeypadAlt
			// attaches to the shake animation.
			new KeypadSetupTask().execute();
			new Lock1BackgroundTask().execute();
			windowMgr.addView(rootView, params);
		}
		else if (lockTheme == 2) {

			// Theme 2 uses ten image views in place of keypad buttons and wires them directly in
			// setupImageViews rather than through a task.
			faceThemeActive = true;
			defaultEditor = defaultPrefs.edit();
			rootView = inflater.inflate(R.layout.new_face_theme_layout, null);
			zeroText = (TextView) rootView.findViewById(R.id.tzero);
			oneText = (TextView) rootView.findViewById(R.id.tone);
			twoText = (TextView) rootView.findViewById(R.id.ttwo);
			threeText = (TextView) rootView.findViewById(R.id.tthree);
			fourText = (TextView) rootView.findViewById(R.id.tfour);
			fiveText = (TextView) rootView.findViewById(R.id.tfive);
			sixText = (TextView) rootView.findViewById(R.id.tsix);
			sevenText = (TextView) rootView.findViewById(R.id.tseven);
			eightText = (TextView) rootView.findViewById(R.id.teight);
			nineText = (TextView) rootView.findViewById(R.id.tnine);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
			((TextView) rootView.findViewById(R.id.rnd_theme_textview_titlelock)).setTypeface(tf);
			dateLayout = (LinearLayout) rootView.findViewById(R.id.ll_date);
			timeText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_time);
			ampmText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_AM_PM);
			dateText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_date);
			titleText = (TextView) rootView.findViewById(R.id.rnd_theme_textview_titlelock);
			timeText.setTypeface(tf);
			dateText.setTypeface(tf);
			ampmText.setTypeface(tf);
			prefsEditor = prefs.edit();
			// Reads the same "snapshotss" key as the other PIN themes, through prefs, which points
			// at the same store as defaultPrefs.
			snapshots = prefs.getInt("snapshotss", 0);
			DateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
			String date = df.format(Calendar.getInstance().getTime());
			dateText.setText(date);
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat timerFormat = new SimpleDateFormat("hh:mm");
			SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
			String time = timerFormat.format(cal.getTime());
			// Upper-cased here, unlike themes 0, 1 and the default branch, so the marker reads
			// "AM" or "PM" whatever case the locale returns.
			String amPm = amPmFormat.format(cal.getTime()).toUpperCase();
			timeText.setText(time);
			ampmText.setText(amPm);
			password = prefs.getString("password", "123");
			prefsEditor = prefs.edit();
			passwordField = (EditText) rootView.findViewById(R.id.lock_editText1);
			passwordField.setEnabled(false);
			// Backspace and clear are wired here because setupImageViews wires only the digit
			// images, the dots and the shake animation.
			backspaceButton = (ImageButton) rootView.findViewById(R.id.ib_backspace);
			clearButton = (ImageButton) rootView.findViewById(R.id.ib_clear);
			backspaceButton.setOnClickListener(this);
			clearButton.setOnClickListener(this);
			// Runs on the main thread and needs prefs, set above, because it reads the stored PIN
			// at once; thumbnails are decoded synchronously as part of it.
			setupImageViews(rootView);
			// Replaces the layout's own background only when lock2_bg.jpg exists.
			new Lock2BackgroundTask().execute();
			windowMgr.addView(rootView, params);
		}
		else if(lockTheme == 8)
		{
			// Theme 8 verifies a pattern; none of the PIN fields such as passwordField or the dot
			// toggles are set in this branch.
			rootView = inflater.inflate(R.layout.war_activity_set_lockpattern, null);
			patternView = (LockPatternView) rootView.findViewById(R.id.lock_pattern_view);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
			dateLayout = (LinearLayout) rootView.findViewById(R.id.ll_date);
			timeText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_time);
			ampmText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_AM_PM);
			dateText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_date);
			titleText = (TextView) rootView.findViewById(R.id.rnd_theme_textview_titlelock);
			timeText.setTypeface(tf);
			dateText.setTypeface(tf);
			ampmText.setTypeface(tf);

			DateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
			String date = df.format(Calendar.getInstance().getTime());
			dateText.setText(date);
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat timerFormat = new SimpleDateFormat("hh:mm");
			SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
			String time = timerFormat.format(cal.getTime());
			String amPm = amPmFormat.format(cal.getTime()).toUpperCase();
			timeText.setText(time);
			ampmText.setText(amPm);
			// Completed patterns arrive in onPatternDetected, which compares them with the saved
			// pattern.
			patternView.setOnPatternListener(this);
			processButton = (ImageView) rootView.findViewById(R.id.process_btn);

			// The process, cancel, next, reset and gallery controls of this layout are all hidden;
			// this service only checks the pattern and reports a miss in tipText.
			processButton.setVisibility(View.GONE);

			cancelButton = (ImageView) rootView.findViewById(R.id.cancel_btn);
			cancelButton.setVisibility(View.GONE);

			tipText = (TextView) rootView.findViewById(R.id.tip_textview);
			ImageView resetButton = (ImageView) rootView.findViewById(R.id.reset);
			ImageView nextButton = (ImageView) rootView.findViewById(R.id.next);
			nextButton.setVisibility(View.GONE);
			ImageView galleryButton = (ImageView) rootView.findViewById(R.id.gallery);
			resetButton.setVisibility(View.GONE);
			galleryButton.setVisibility(View.GONE);
			LinearLayout rl=(LinearLayout)rootView.findViewById(R.id.rl);
			// Decoded on the main thread; decodeFile returns null when the file is missing or
			// unreadable, and the drawable then has no bitmap to draw.
			File file8=new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + this.getPackageName()+"/Background/lock8_bg.jpg");
			Bitmap bitmap=BitmapFactory.decodeFile(file8.getAbsolutePath());
			rl.setBackgroundDrawable(new BitmapDrawable(bitmap));
			windowMgr.addView(rootView, params);

		}else if(lockTheme == 9)
		{
			rootView = inflater.inflate(R.layout.war_activity_pattern_lock_with_black_dot, null);
			// Theme 9 stores checkPattern as true and commits it synchronously before building the
			// view.
			defaultEditor = defaultPrefs.edit();
			defaultEditor.putBoolean("checkPattern", true);
			defaultEditor.commit();
			dotPatternView = (LockpatternDotView) rootView.findViewById(R.id.lock_pattern_view);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
			dateLayout = (LinearLayout) rootView.findViewById(R.id.ll_date);
			timeText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_time);
			ampmText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_AM_PM);
			dateText = (TextView) rootView.findViewById(R.id.rnd_theme_txt_date);
			titleText = (TextView) rootView.findViewById(R.id.rnd_theme_textview_titlelock);
			timeText.setTypeface(tf);
			dateText.setTypeface(tf);
			ampmText.setTypeface(tf);

			DateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
			String date = df.format(Calendar.getInstance().getTime());
			dateText.setText(date);
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat timerFormat = new SimpleDateFormat("hh:mm");
			SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
			String time = timerFormat.format(cal.getTime());
			String amPm = amPmFormat.format(cal.getTime()).toUpperCase();
			timeText.setText(time);
			ampmText.setText(amPm);

			// Completed patterns arrive in onDotPatternDetected, which unlike theme 8 leaves
			// tipText unchanged on a miss.
			dotPatternView.setOnPatternListener(this);
			rootView.findViewById(R.id.reset).setVisibility(View.GONE);
			rootView.findViewById(R.id.gallery).setVisibility(View.GONE);
			rootView.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
			rootView.findViewById(R.id.next).setVisibility(View.GONE);
			tipText = (TextView) rootView.findViewById(R.id.tip_textview);

			// Background for theme 9 comes from lock9_bg.jpg, decoded on the main thread just as
			// in theme 8.
			LinearLayout rl=(LinearLayout)rootView.findViewById(R.id.rl);
			File file9=new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + this.getPackageName()+"/Background/lock9_bg.jpg");
			Bitmap bitmap=BitmapFactory.decodeFile(file9.getAbsolutePath());
			rl.setBackgroundDrawable(new BitmapDrawable(bitmap));

			windowMgr.addView(rootView, params);

		}
		else
		{
			// Any other theme number lands here: the theme-0 layout without the title font or the
			// hidden settings control, with keypad binding through PanelSetupTask and the
			// lock_bg.jpg background through MainBackgroundTask.
			rootView = inflater.inflate(R.layout.war_activity_lactivity_round, null);
			defaultEditor = defaultPrefs.edit();
			snapshots = defaultPrefs.getInt("snapshotss", 0);
			final Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStd-Medium.otf");
			dateLayout = (LinearLayout)rootView.findViewById(R.id.ll_date);
			timeText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_time);
			ampmText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_AM_PM);
			dateText = (TextView)rootView.findViewById(R.id.rnd_theme_txt_date);
			timeText.setTypeface(tf);
			dateText.setTypeface(tf);
			ampmText.setTypeface(tf);
			homeLockEnabled = defaultPrefs.getBoolean("homelock", false);

			DateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
			String date = df.format(Calendar.getInstance().getTime());
			dateText.setText(date);
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat timerFormat = new SimpleDateFormat("hh:mm");
			SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
			String time = timerFormat.format(cal.getTime());
			String amPm = amPmFormat.format(cal.getTime());
			timeText.setText(time);
			ampmText.setText(amPm);

			dotsLayout = (LinearLayout)rootView.findViewById(R.id.ll_dots);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			password = prefs.getString("password", "");
			prefsEditor = prefs.edit();
			passwordField = (EditText)rootView.findViewById(R.id.lock_editText1);
			passwordField.setEnabled(false);
			new PanelSetupTask().execute();
			new MainBackgroundTask().execute();
			windowMgr.addView(rootView, params);
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Stops call-state events before the overlay is removed, using the same listener object
		// registered in onCreate.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		if(windowMgr != null){
			// Removes the overlay; this runs after stopSelf following a correct PIN or pattern, so
			// unlocking takes the view off the screen.
			windowMgr.removeView(rootView);
		}
	}

	/**
	 * Acts only once the field holds exactly four characters; a match opens the home screen and
	 * stops the service, a mismatch clears the entry and shakes the dots. For example, with a
	 * stored 2580, keys 2, 5, 8, 1 give "2581", which fails, so the entry empties and updateDots
	 * unchecks all four dots when the shake ends. Since each fourth key either unlocks or clears,
	 * the entry does not grow past four digits while the overlay stays up.
	 */
	private void checkPassword(){
		if(passwordField.getText().length() == 4){
			if(passwordField.getText().toString().equals(password)){
				// A service has no activity task, so the home intent needs FLAG_ACTIVITY_NEW_TASK
				// to start.
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				// Stopping the service leads to onDestroy, which takes the overlay off the screen.
				this.stopSelf();
			}
			else{
				passwordField.setText("");
				enteredPin = "";
				enteredKeys.clear();
				// The dots stay filled during the shake; the animation listener calls updateDots
				// at the end, when enteredPin is already empty.
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Binds the ten-button keypad of theme 0 and the default theme; it must run before any key
	 * press because the dot toggles and shakeAnimation stay null until it does. It re-reads the
	 * stored PIN, overwriting the value from onCreate.
	 */
	void bindKeypad(View rootView){
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		passwordField = (EditText)rootView.findViewById(R.id.lock_editText1);
		passwordField.setEnabled(false);
		ImageButton pinzero = (ImageButton)rootView.findViewById(R.id.ib_zero);
		ImageButton pinone = (ImageButton)rootView.findViewById(R.id.ib_one);
		ImageButton pintwo = (ImageButton)rootView.findViewById(R.id.ib_two);
		ImageButton pinthree = (ImageButton)rootView.findViewById(R.id.ib_three);
		ImageButton pinfour = (ImageButton)rootView.findViewById(R.id.ib_four);
		ImageButton pinfive = (ImageButton)rootView.findViewById(R.id.ib_five);
		ImageButton pinsix = (ImageButton)rootView.findViewById(R.id.ib_six);
		ImageButton pinseven = (ImageButton)rootView.findViewById(R.id.ib_seven);
		ImageButton pineight = (ImageButton)rootView.findViewById(R.id.ib_eight);
		ImageButton pinnine = (ImageButton)rootView.findViewById(R.id.ib_nine);
		digitButtons.add(pinzero);
		digitButtons.add(pinone);
		digitButtons.add(pintwo);
		digitButtons.add(pinthree);
		digitButtons.add(pinfour);
		digitButtons.add(pinfive);
		digitButtons.add(pinsix);
		digitButtons.add(pinseven);
		digitButtons.add(pineight);
		digitButtons.add(pinnine);
		backspaceButton = (ImageButton)rootView.findViewById(R.id.ib_backspace);
		clearButton = (ImageButton)rootView.findViewById(R.id.ib_clear);
		backspaceButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		rootView.findViewById(R.id.ib_zero).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_one).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_two).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_three).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_four).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_five).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_six).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_seven).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_eight).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_nine).setOnClickListener(digitListener);
		dotToggle1 = (ToggleButton)rootView.findViewById(R.id.tb1);
		dotToggle2 = (ToggleButton)rootView.findViewById(R.id.tb2);
		dotToggle3 = (ToggleButton)rootView.findViewById(R.id.tb3);
		dotToggle4 = (ToggleButton)rootView.findViewById(R.id.tb4);
		dotsLayout = (LinearLayout)rootView.findViewById(R.id.ll_dots);
		// The shake is played by checkPassword on a wrong entry; its listener resets the dots once
		// it ends.
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		shakeAnimation.setAnimationListener(new KeypadShakeListener());
	}

	/**
	 * Maps the number of entered digits to checked toggles: length 3 checks the first three and
	 * unchecks the fourth. Lengths above four match no case and leave the toggles unchanged.
	 */
	void updateDots()
	{
		switch(enteredPin.length())
		{
		case 0:
		{
			dotToggle1.setChecked(false);
			dotToggle2.setChecked(false);
			dotToggle3.setChecked(false);
			dotToggle4.setChecked(false);
			break;
		}
		case 1:
		{
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(false);
			dotToggle3.setChecked(false);
			dotToggle4.setChecked(false);
			break;
		}
		case 2:
		{
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(true);
			dotToggle3.setChecked(false);
			dotToggle4.setChecked(false);
			break;
		}
		case 3:
		{
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(true);
			dotToggle3.setChecked(true);
			dotToggle4.setChecked(false);
			break;
		}
		case 4:
		{
			dotToggle1.setChecked(true);
			dotToggle2.setChecked(true);
			dotToggle3.setChecked(true);
			dotToggle4.setChecked(true);
			break;
		}
		}
	}

	/**
	 * Sets up the theme-2 image keypad; prefs must already be assigned, as onCreate does before
	 * calling it. The same mask bitmap is given to all ten views, and the thumbnail paths are
	 * built before tileThumbnails reads them.
	 */
	private void setupImageViews(View rootView){
		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		ImageButton thumbOne = (ImageButton) rootView.findViewById(R.id.th_one);
		zeroImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_zero);
		oneImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_one);
		twoImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_two);
		threeImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_three_new);
		fourImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_four);
		fiveImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_five);
		sixImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_six);
		sevenImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_seven);
		eightImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_eight);
		nineImage = (PanZoomViewDraw) rootView.findViewById(R.id.img_nine);
		relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout1);
		// One decoded mask is shared by every digit view, and defaultBitmap is decoded once for
		// any digit without a thumbnail.
		Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_2);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hex_image);
		zeroImage.setMask(mask);
		oneImage.setMask(mask);
		twoImage.setMask(mask);
		threeImage.setMask(mask);
		fourImage.setMask(mask);
		fiveImage.setMask(mask);
		sixImage.setMask(mask);
		sevenImage.setMask(mask);
		eightImage.setMask(mask);
		nineImage.setMask(mask);
		zeroThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_zero.png";
		zeroFile = new File(zeroThumbPath);
		oneThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_one.png";
		oneFile = new File(oneThumbPath);
		twoThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_two.png";
		twoFile = new File(twoThumbPath);
		threeThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_three.png";
		threeFile = new File(threeThumbPath);
		fourThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_four.png";
		fourFile = new File(fourThumbPath);
		fiveThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_five.png";
		fiveFile = new File(fiveThumbPath);
		sixThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_six.png";
		sixFile = new File(sixThumbPath);
		sevenThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_seven.png";
		sevenFile = new File(sevenThumbPath);
		eightThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_eight.png";
		eightFile = new File(eightThumbPath);
		nineThumbPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_nine.png";
		nineFile = new File(nineThumbPath);
		// Must follow the path and file assignments above, since tileThumbnails reads every one of
		// them.
		tileThumbnails();
		rootView.findViewById(R.id.img_zero).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_one).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_two).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_three_new).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_four).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_five).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_six).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_seven).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_eight).setOnClickListener(imageListener);
		rootView.findViewById(R.id.img_nine).setOnClickListener(imageListener);
		dotToggle1 = (ToggleButton)rootView.findViewById(R.id.tb1);
		dotToggle2 = (ToggleButton)rootView.findViewById(R.id.tb2);
		dotToggle3 = (ToggleButton)rootView.findViewById(R.id.tb3);
		dotToggle4 = (ToggleButton)rootView.findViewById(R.id.tb4);
		dotsLayout = (LinearLayout)rootView.findViewById(R.id.ll_dots);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		// Same role as in the keypad themes: checkPassword starts this shake on a wrong entry, and
		// its listener resets the dots.
		shakeAnimation.setAnimationListener(new ImageShakeListener());
	}

	// shows the stored thumbnail for each digit, or the default hex image when none exists
	public void tileThumbnails() {
		// A present file is decoded at full 32-bit color and set with setImageBitmap, while the
		// fallback goes through setBitmap. A file that exists but cannot be decoded yields a null
		// bitmap, which is passed on as is.
		if (zeroFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(zeroThumbPath, options);
			zeroImage.setImageBitmap(loadedBitmap);
		} else {
			zeroImage.setBitmap(defaultBitmap);
		}
		if (oneFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(oneThumbPath, options);
			oneImage.setImageBitmap(loadedBitmap);
		} else {
			oneImage.setBitmap(defaultBitmap);
		}
		if (twoFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(twoThumbPath, options);
			twoImage.setImageBitmap(loadedBitmap);
		} else {
			twoImage.setBitmap(defaultBitmap);
		}
		if (threeFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(threeThumbPath, options);
			threeImage.setImageBitmap(loadedBitmap);
		} else {
			threeImage.setBitmap(defaultBitmap);
		}
		if (fourFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(fourThumbPath, options);
			fourImage.setImageBitmap(loadedBitmap);
		} else {
			fourImage.setBitmap(defaultBitmap);
		}
		if (fiveFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(fiveThumbPath, options);
			fiveImage.setImageBitmap(loadedBitmap);
		} else {
			fiveImage.setBitmap(defaultBitmap);
		}
		if (sixFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(sixThumbPath, options);
			sixImage.setImageBitmap(loadedBitmap);
		} else {
			sixImage.setBitmap(defaultBitmap);
		}
		if (sevenFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(sevenThumbPath,
					options);
			sevenImage.setImageBitmap(loadedBitmap);
		} else {
			sevenImage.setBitmap(defaultBitmap);
		}
		if (eightFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(eightThumbPath,
					options);
			eightImage.setImageBitmap(loadedBitmap);
		} else {
			eightImage.setBitmap(defaultBitmap);
		}
		if (nineFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeFile(nineThumbPath, options);
			nineImage.setImageBitmap(loadedBitmap);
		} else {
			nineImage.setBitmap(defaultBitmap);
		}
	}

	@Override
	public void onClick(View v){
		// Handles the two non-digit keys; digit keys go through digitListener or imageListener.
		switch(v.getId()){
		case R.id.ib_backspace:
		{
			// The enteredKeys check keeps backspace from trimming an empty entry;
			// replaceFirst(".$", "") drops the last character, so "123" becomes "12".
			if(!enteredKeys.isEmpty()){
				enteredPin = enteredPin.replaceFirst(".$","");
				enteredKeys.remove(enteredKeys.size() - 1);
				// passwordField is not rewritten here; the next digit press sets it from
				// enteredPin again, and only then is the length checked.
				updateDots();
			}
			break;
		}
		case R.id.ib_clear:
		{
			// Clears the displayed text, the digit string and the key list together so the three
			// stay in step, then unchecks every dot.
			passwordField.setText("");
			enteredPin="";
			enteredKeys.clear();
			updateDots();
			break;
		}
		}
	}

	/**
	 * Used by theme 1 through KeypadSetupTask; it binds the same buttons, toggles and animation as
	 * bindKeypad and differs only in the shake listener class it attaches.
	 */
	void bindKeypadAlt(View rootView){
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		passwordField = (EditText)rootView.findViewById(R.id.lock_editText1);
		passwordField.setEnabled(false);
		ImageButton pinzero = (ImageButton)rootView.findViewById(R.id.ib_zero);
		ImageButton pinone = (ImageButton)rootView.findViewById(R.id.ib_one);
		ImageButton pintwo = (ImageButton)rootView.findViewById(R.id.ib_two);
		ImageButton pinthree = (ImageButton)rootView.findViewById(R.id.ib_three);
		ImageButton pinfour = (ImageButton)rootView.findViewById(R.id.ib_four);
		ImageButton pinfive = (ImageButton)rootView.findViewById(R.id.ib_five);
		ImageButton pinsix = (ImageButton)rootView.findViewById(R.id.ib_six);
		ImageButton pinseven = (ImageButton)rootView.findViewById(R.id.ib_seven);
		ImageButton pineight = (ImageButton)rootView.findViewById(R.id.ib_eight);
		ImageButton pinnine = (ImageButton)rootView.findViewById(R.id.ib_nine);
		digitButtons.add(pinzero);
		digitButtons.add(pinone);
		digitButtons.add(pintwo);
		digitButtons.add(pinthree);
		digitButtons.add(pinfour);
		digitButtons.add(pinfive);
		digitButtons.add(pinsix);
		digitButtons.add(pinseven);
		digitButtons.add(pineight);
		digitButtons.add(pinnine);
		backspaceButton = (ImageButton)rootView.findViewById(R.id.ib_backspace);
		clearButton = (ImageButton)rootView.findViewById(R.id.ib_clear);
		backspaceButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		rootView.findViewById(R.id.ib_zero).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_one).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_two).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_three).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_four).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_five).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_six).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_seven).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_eight).setOnClickListener(digitListener);
		rootView.findViewById(R.id.ib_nine).setOnClickListener(digitListener);
		dotToggle1 = (ToggleButton)rootView.findViewById(R.id.tb1);
		dotToggle2 = (ToggleButton)rootView.findViewById(R.id.tb2);
		dotToggle3 = (ToggleButton)rootView.findViewById(R.id.tb3);
		dotToggle4 = (ToggleButton)rootView.findViewById(R.id.tb4);
		dotsLayout = (LinearLayout)rootView.findViewById(R.id.ll_dots);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		shakeAnimation.setAnimationListener(new KeypadAltShakeListener());
	}

	/**
	 * Only completed patterns matter, so the start, clear and per-cell callbacks do nothing.
	 */
	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	/**
	 * The drawn cells are turned into a string and compared with the saved pattern; a missing
	 * saved pattern counts as a mismatch, so nothing unlocks until one is stored. A miss sets the
	 * status, lowers attemptsLeft (10 becomes 9), shows the tip text and clears the grid.
	 */
	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		String drawnPattern = PatternUtils.patternToString(pattern);
		String savedPattern = PatternUtils.loadSavedPattern(this);
		if (savedPattern != null && savedPattern.equals(drawnPattern)) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			this.stopSelf();
		} else {
			patternStatus = 1002;
			attemptsLeft -=1;
			tipText.setText("Wrong Pattern!!!!");
			resetPatternView();
		}
	}

	/**
	 * Uses patternView, which only theme 8 assigns.
	 */
	private void resetPatternView(){
		patternView.clearPattern();
	}

	/**
	 * Uses dotPatternView, which only theme 9 assigns.
	 */
	private void resetDotPatternView(){
		dotPatternView.clearPattern();
	}

	@Override
	public void onDotPatternCellAdded(List<LockpatternDotView.Cell> pattern) {
	}

	@Override
	@SuppressLint("LongLogTag")
	public void onDotPatternDetected(List<LockpatternDotView.Cell> pattern) {
		Log.d("VerifyLockPatternActivity", "onPatternDetected");
		// Same comparison as onPatternDetected, but for the dot-style view of theme 9.
		String drawnPattern = PatternUtils.patternToString(pattern);
		String savedPattern = PatternUtils.loadSavedPattern(this);
		if (savedPattern != null && savedPattern.equals(drawnPattern)) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			this.stopSelf();
		} else {
			patternStatus = 1002;
			attemptsLeft -=1;
			resetDotPatternView();
		}
	}

	/**
	 * Decodes lock_bg.jpg on a worker thread and sets it as the background of rll_main_rnd on the
	 * main thread. Looper.prepare throws when the thread already has a looper, hence the check
	 * before it.
	 */
	class MainBackgroundTask extends AsyncTask<Void, Void, Void> {
		Bitmap mainBitmap;

		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();

			mainBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName()+"/Background/lock_bg.jpg");
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// setBackground needs API level 16, hence the NewApi suppression; a null bitmap from a
			// missing file gives a drawable that draws nothing.
			rootView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(mainBitmap));
		}
	}

	/**
	 * Does no background work; running bindKeypad in onPostExecute puts the keypad binding after
	 * onCreate has returned.
	 */
	class PanelSetupTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bindKeypad(rootView);
		}
	}

	/**
	 * lock2File is assigned on the worker thread and read again in onPostExecute, which runs after
	 * doInBackground finishes. When the file is missing the layout keeps its own background.
	 */
	class Lock2BackgroundTask extends AsyncTask<Void, Void, Void> {
		Bitmap lock2Bitmap;

		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();
			lock2File = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getApplicationContext().getPackageName()
					+ "/Background/lock2_bg.jpg");
			if(lock2File.exists()){
				lock2Bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + getPackageName()+"/Background/lock2_bg.jpg");
			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(lock2File.exists()){
				rootView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(lock2Bitmap));
			}
		}
	}

	/**
	 * Decodes lock1_bg.jpg for theme 1 and applies it without an existence check, so a missing
	 * file gives an empty drawable.
	 */
	class Lock1BackgroundTask extends AsyncTask<Void, Void, Void> {
		Bitmap lock1Bitmap;

		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();
			lock1Bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName()+"/Background/lock1_bg.jpg");
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			rootView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(lock1Bitmap));
		}
	}

	/**
	 * Does no background work; it defers bindKeypadAlt, used by theme 1, until after onCreate
	 * returns.
	 */
	class KeypadSetupTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bindKeypadAlt(rootView);
		}
	}

	/**
	 * Reads the same lock_bg.jpg as MainBackgroundTask; theme 0 uses this one, the default branch
	 * the other.
	 */
	class LockBackgroundTask extends AsyncTask<Void, Void, Void> {
		Bitmap background;

		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();

			background = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName()+"/Background/lock_bg.jpg");
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			rootView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(background));
		}
	}

	/**
	 * Does no background work; it defers bindKeypad for theme 0 until after onCreate returns.
	 */
	class ViewSetupTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if(Looper.myLooper() == null)
				Looper.prepare();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bindKeypad(rootView);
		}
	}

	/**
	 * Each of the ten face views appends its digit to both enteredKeys and enteredPin and shows
	 * the result in passwordField. updateDots and checkPassword run after every click, so the
	 * fourth digit triggers the PIN test at once.
	 */
	class ImageListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.img_one:
			{
				enteredKeys.add("1");
				enteredPin+= "1";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_two:
			{
				enteredKeys.add("2");
				enteredPin+= "2";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_three_new:
			{
				enteredKeys.add("3");
				enteredPin+= "3";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_four:
			{
				enteredKeys.add("4");
				enteredPin+= "4";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_five:
			{
				enteredKeys.add("5");
				enteredPin+= "5";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_six:
			{
				enteredKeys.add("6");
				enteredPin+= "6";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_seven:
			{
				enteredKeys.add("7");
				enteredPin+= "7";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_eight:
			{
				enteredKeys.add("8");
				enteredPin+= "8";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_nine:
			{
				enteredKeys.add("9");
				enteredPin+= "9";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.img_zero:
			{
				// Zero appends to the string before the list, unlike the other digits; the order
				// makes no difference, since both are updated before the dots and the check.
				enteredPin+= "0";
				enteredKeys.add("0");
				passwordField.setText(enteredPin);
				break;
			}
			}

			updateDots();
			checkPassword();
		}
	}

	/**
	 * Same flow as ImageListener for the ib_* buttons: append the digit to both stores, show it,
	 * refresh the dots and test the PIN.
	 */
	class DigitListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.ib_one:
			{
				enteredKeys.add("1");
				enteredPin+= "1";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_two:
			{
				enteredKeys.add("2");
				enteredPin+= "2";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_three:
			{
				enteredKeys.add("3");
				enteredPin+= "3";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_four:
			{
				enteredKeys.add("4");
				enteredPin+= "4";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_five:
			{
				enteredKeys.add("5");
				enteredPin+= "5";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_six:
			{
				enteredKeys.add("6");
				enteredPin+= "6";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_seven:
			{
				enteredKeys.add("7");
				enteredPin+= "7";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_eight:
			{
				enteredKeys.add("8");
				enteredPin+= "8";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_nine:
			{
				enteredKeys.add("9");
				enteredPin+= "9";
				passwordField.setText(enteredPin);
				break;
			}
			case R.id.ib_zero:
			{
				enteredPin+= "0";
				enteredKeys.add("0");
				passwordField.setText(enteredPin);
				break;
			}
			}
			// Runs for any click routed here, so the dots always match the current length and a
			// fourth digit is tested immediately.
			updateDots();
			checkPassword();
		}
	}

	/**
	 * Attached by bindKeypadAlt; when the shake for a wrong PIN ends, enteredPin is already empty,
	 * so updateDots unchecks every dot.
	 */
	class KeypadAltShakeListener implements Animation.AnimationListener {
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
	 * Attached by setupImageViews for theme 2; it resets the dots after the shake exactly as the
	 * keypad listeners do.
	 */
	class ImageShakeListener implements Animation.AnimationListener {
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
	 * Attached by bindKeypad for theme 0 and the default theme, with the same reset of the dots
	 * when the shake ends.
	 */
	class KeypadShakeListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {}

		@Override
		public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationEnd(Animation animation) {
			updateDots();
		}
	}
}
