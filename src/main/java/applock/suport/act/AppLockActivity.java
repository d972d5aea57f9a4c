/*
 * Shows a four-digit PIN screen over a locked app or the home screen, with the current date and
 * time and a background image read from external storage. onCreate sets up the clock, the
 * preferences and the stored password, then starts two AsyncTasks. One decodes the background off
 * the main thread; the other calls initViews on the UI thread to wire up the keypad. Each digit
 * press appends to pin, pinDigits and the disabled passwordField, redraws the four dots, then
 * calls checkPassword. A match either unlocks MyAppLockService.matchedPackage or clears the home
 * lock; a miss shakes the dots and counts failures, and with snapshotCount 0 a later miss opens
 * War_Camera.
 */
package applock.suport.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import dzar.app.as.myphotoapplock.ForgateAndResetPassword;
import dzar.app.as.myphotoapplock.R;
import dzar.app.as.myphotoapplock.War_Camera;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConstants;

@SuppressLint("WrongConstant")
public class AppLockActivity extends Activity implements View.OnClickListener {

    private TextView dateText, timeText, amPmText;
    ImageButton backspaceButton, clearButton;
    LinearLayout dotsLayout;
    Animation shakeAnimation;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    SharedPreferences prefs;
    SharedPreferences.Editor passwordEditor;
    SharedPreferences settingsPrefs;
    SharedPreferences.Editor settingsEditor;
    SoundPool soundPool;
    String password;
    View.OnClickListener digitClickListener = new DigitClickListener();
    /**
     * Counts backspace presses, capped at 3. It goes back to 0 only when backspace is pressed at 3
     * with nothing typed; digit entry never resets it.
     */
    int backspaceStreak = 0;
    int backspaceState;
    /**
     * Wrong four-digit entries so far. It is reset only when the camera path in checkPassword is
     * taken.
     */
    int failedAttempts = 0;
    boolean showPhoto = true;
    public static int lockAttemptCount = 0;
    public static boolean lockEnabled = true;
    ArrayList<ImageButton> digitButtons = new ArrayList<>();
    /**
     * The digits typed so far as one string. pinDigits holds the same digits one per element, and
     * every edit changes both together.
     */
    String pin = "";
    boolean soundLoaded;

    ArrayList<String> pinDigits = new ArrayList<>();
    /**
     * Read from the "snapshotss" preference, defaulting to 1. Only the value 0 lets repeated
     * failures open War_Camera.
     */
    int snapshotCount;


    private EditText passwordField;
    private LinearLayout dateLayout;

    ToggleButton pinDot1, pinDot2, pinDot3, pinDot4;

    Typeface font;

    // War_AppLActivity1 shows this screen for theme 0 with its own layout and background.
    protected int layoutId = R.layout.war_activity_lockactivity_without_round;
    protected String backgroundName = "lock1_bg.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Passing 0 for both animations makes the lock screen appear without a transition.
        overridePendingTransition(0, 0);
        settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // layoutId must be final before this call. Subclasses set it through their own field
        // initializers, which run before onCreate.
        setContentView(layoutId);

        // the flag is read, but no alternate layout is applied
        if (AppConstants.useAlternateLayout) {
        }

        if (AppConstants.useAlternateLayout) {
        }

        ImageView setting = (ImageView) findViewById(R.id.setting);

        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(new SettingsClickListener());

        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");


        settingsEditor = settingsPrefs.edit();

        // Read once per creation, so a later change to the preference applies only the next time
        // the screen opens.
        snapshotCount = settingsPrefs.getInt("snapshotss", 1);

        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
        TextView rndTitleLock = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
        rndTitleLock.setTypeface(font);

        timeText.setTypeface(font);
        dateText.setTypeface(font);
        amPmText.setTypeface(font);


        // Formats as weekday, month name and day in the default locale, e.g. "Mon, January 05".
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
        String cDate = df.format(Calendar.getInstance().getTime());
        dateText.setText(cDate);


        Calendar cal = Calendar.getInstance();
        // hh gives a 12-hour clock and aa gives the AM/PM marker separately, so 19:30 shows as
        // "07:30" with "PM" in its own view.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        SimpleDateFormat am_pm_sdf = new SimpleDateFormat("aa");
        String currentTimeString = sdf.format(cal.getTime());
        String currentAM_PM_String = am_pm_sdf.format(cal.getTime());
        timeText.setText(currentTimeString);
        amPmText.setText(currentAM_PM_String);


        Intent intent = getIntent();
        // With no extras the field keeps its default of true, and a missing "isPhoto" extra also
        // yields true.
        if (intent.getExtras() != null) {
            showPhoto = intent.getBooleanExtra("isPhoto", true);
        }

        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

        // Allows up to 10 simultaneous streams on the music stream. SoundLoadListener records when
        // a sample finishes loading.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        soundPool.setOnLoadCompleteListener(new SoundLoadListener());


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        password = prefs.getString("password", "176");
        // Both reads use the same key, so the stored value wins. The fallback that takes effect is
        // "123", because this second call overwrites the first result.
        password = prefs.getString("password", "123");

        passwordEditor = prefs.edit();
        passwordField = (EditText) findViewById(R.id.lock_editText1);
        // The field is disabled so the system keyboard can't edit it; its text changes only
        // through the keypad listeners.
        passwordField.setEnabled(false);

        // InitTask does no background work. Its onPostExecute runs initViews on the UI thread
        // after onCreate has returned, so the keypad is wired slightly after the layout appears.
        new InitTask().execute();

        // Decoding the background file is kept off the main thread. The view's background is set
        // in onPostExecute.
        new BackgroundLoadTask().execute();


    }

    /**
     * Finds the keypad, dots and animation and attaches their listeners. The ten digit buttons
     * share digitClickListener, while backspace and clear go to this activity's onClick. It also
     * re-reads the password and rebinds passwordField exactly as onCreate does.
     */
    void initViews() {


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        password = prefs.getString("password", "123");
        passwordEditor = prefs.edit();
        passwordField = (EditText) findViewById(R.id.lock_editText1);
        passwordField.setEnabled(false);


        ImageButton btnOne = (ImageButton) findViewById(R.id.ib_one);
        ImageButton btnTwo = (ImageButton) findViewById(R.id.ib_two);
        ImageButton btnThree = (ImageButton) findViewById(R.id.ib_three);
        ImageButton btnFour = (ImageButton) findViewById(R.id.ib_four);
        ImageButton btnFive = (ImageButton) findViewById(R.id.ib_five);
        ImageButton btnSix = (ImageButton) findViewById(R.id.ib_six);
        ImageButton btnSeven = (ImageButton) findViewById(R.id.ib_seven);
        ImageButton btnEight = (ImageButton) findViewById(R.id.ib_eight);
        ImageButton btnNine = (ImageButton) findViewById(R.id.ib_nine);
        ImageButton btnZero = (ImageButton) findViewById(R.id.ib_zero);

        // Added zero first, so a button's index in digitButtons equals its digit.
        digitButtons.add(btnZero);
        digitButtons.add(btnOne);
        digitButtons.add(btnTwo);
        digitButtons.add(btnThree);
        digitButtons.add(btnFour);
        digitButtons.add(btnFive);
        digitButtons.add(btnSix);
        digitButtons.add(btnSeven);
        digitButtons.add(btnEight);
        digitButtons.add(btnNine);


        runOnUiThread(new PasswordCheckRunnable());


        backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
        clearButton = (ImageButton) findViewById(R.id.ib_clear);


        backspaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        btnZero.setOnClickListener(digitClickListener);
        btnOne.setOnClickListener(digitClickListener);
        btnTwo.setOnClickListener(digitClickListener);
        btnThree.setOnClickListener(digitClickListener);
        btnFour.setOnClickListener(digitClickListener);
        btnFive.setOnClickListener(digitClickListener);
        btnSix.setOnClickListener(digitClickListener);
        btnSeven.setOnClickListener(digitClickListener);
        btnEight.setOnClickListener(digitClickListener);
        btnNine.setOnClickListener(digitClickListener);


        pinDot1 = (ToggleButton) findViewById(R.id.tb1);
        pinDot2 = (ToggleButton) findViewById(R.id.tb2);
        pinDot3 = (ToggleButton) findViewById(R.id.tb3);
        pinDot4 = (ToggleButton) findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

        // The shake plays after a wrong PIN has already cleared pin. Its listener redraws the dots
        // when it ends, so the filled dots stay visible until the shake finishes.
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new ShakeAnimationListener());


    }

    /**
     * Checks the first pin.length() dots out of four and unchecks the rest; e.g. pin "73" checks
     * dots 1 and 2 only. A length outside 0–4 matches no case and leaves the dots as they are.
     */
    void updateDots() {

        switch (pin.length()) {

            case 0:
                pinDot1.setChecked(false);
                pinDot2.setChecked(false);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 1:

                pinDot1.setChecked(true);
                pinDot2.setChecked(false);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 2:

                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 3:

                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(true);
                pinDot4.setChecked(false);
                break;
            case 4:

                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(true);
                pinDot4.setChecked(true);
                break;
        }

    }


    @SuppressLint("NewApi")
    private void checkPassword() {

        // Nothing happens until exactly four characters are entered; shorter input just waits for
        // more digits.
        if (passwordField.getText().length() == 4) {

            if (passwordField.getText().toString().equals(password)) {

                // Both static fields of MyAppLockService must be set for the app-unlock path.
                // Removing the package from lockedPackages before finishing takes it off that
                // shared list.
                if (MyAppLockService.matchedPackage != null
                        && MyAppLockService.lockedPackages != null) {

                    MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);

                    this.finish();

                } else {
                    settingsEditor.putBoolean("apply_homelock", false);
                    settingsEditor.commit();
                    finishAffinity();

                }

            } else if (!passwordField.getText().toString().equals(password)) {

                // With snapshotCount 0, the first three wrong PINs each shake and raise
                // failedAttempts to 1, 2 and 3; the fourth sees 3 >= 3 and opens War_Camera. With
                // any other snapshotCount, failures only shake and keep counting.
                if (failedAttempts >= 3 && snapshotCount == 0) {


                    // Reset before leaving, so a fresh start of the camera path needs three more
                    // failures.
                    failedAttempts = 0;

                    Intent intent = new Intent(this, War_Camera.class);
                    startActivityForResult(intent, 999);
                    finish();
                } else {
                    // Clears the field as well as pin and pinDigits so the next digit starts a new
                    // four-character entry. The dots are redrawn by the shake listener.
                    passwordField.setText("");
                    pin = "";
                    pinDigits.clear();
                    dotsLayout.startAnimation(shakeAnimation);

                    failedAttempts++;

                }

            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Both branches delete the last digit when one exists; only the streak bookkeeping
            // differs. replaceFirst(".$", "") drops the final character, e.g. "482" becomes "48".
            case R.id.ib_backspace:

                backspaceState = 1;

                if (backspaceStreak == 3) {
                    if (!pinDigits.isEmpty()) {

                        pin = pin.replaceFirst(".$", "");
                        pinDigits.remove(pinDigits.size() - 1);
                        updateDots();
                    } else {
                        backspaceStreak = 0;
                    }
                } else {
                    backspaceStreak++;
                    if (!pinDigits.isEmpty()) {

                        pin = pin.replaceFirst(".$", "");
                        pinDigits.remove(pinDigits.size() - 1);
                        updateDots();
                    }
                }


                break;

            case R.id.ib_clear:
                // Clear acts only when something has been typed; on empty input it changes
                // nothing.
                if (!pinDigits.isEmpty()) {
                    passwordField.setText("");
                    pin = "";
                    pinDigits.clear();
                    updateDots();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Launches the home screen first, so dismissing the lock by back lands on home rather than on
     * the locked app. Then super finishes this activity.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the SoundPool's native resources; it is created in every onCreate, so each
        // instance releases its own.
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Loads <external storage>/Android/data/<package>/Background/<backgroundName> as the root
     * view's background. BitmapFactory.decodeFile returns null when the file is missing or can't
     * be decoded.
     */
    class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {

        Bitmap background;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // View.setBackground needs API 16, which is why onPostExecute carries the RequiresApi
            // annotation.
            findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(background));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (Looper.myLooper() == null)
                Looper.prepare();

            background = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/" + backgroundName);

            return null;

        }
    }

    /**
     * For a digit button, appends the digit to pin and pinDigits and mirrors pin into
     * passwordField. Then it redraws the dots and calls checkPassword. The field must be updated
     * first, because checkPassword reads the field's text, not pin.
     */
    class DigitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.ib_zero:

                    pin = pin + "0";
                    pinDigits.add("0");
                    passwordField.setText(pin);

                    break;
                case R.id.ib_one:

                    pinDigits.add("1");
                    pin = pin + "1";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_two:

                    pinDigits.add("2");
                    pin = pin + "2";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_three:

                    pinDigits.add("3");
                    pin = pin + "3";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_four:

                    pinDigits.add("4");
                    pin = pin + "4";
                    passwordField.setText(pin);

                    break;

                case R.id.ib_five:

                    pinDigits.add("5");
                    pin = pin + "5";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_six:

                    pinDigits.add("6");
                    pin = pin + "6";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_seven:

                    pinDigits.add("7");
                    pin = pin + "7";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_eight:

                    pinDigits.add("8");
                    pin = pin + "8";
                    passwordField.setText(pin);

                    break;
                case R.id.ib_nine:

                    pinDigits.add("9");
                    pin = pin + "9";
                    passwordField.setText(pin);

                    break;

                // An unexpected view id adds nothing, but still falls through to the dot refresh
                // and the password check.
                default:
                    break;
            }
            updateDots();
            checkPassword();
        }
    }

    class InitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            if (Looper.myLooper() == null)
                Looper.prepare();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            initViews();
        }
    }

    /**
     * Opens the forgotten-password screen and closes the lock screen, so returning from there does
     * not show this PIN pad again.
     */
    class SettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            startActivity(new Intent(AppLockActivity.this, ForgateAndResetPassword.class));
            AppLockActivity.this.finish();
        }

    }

    /**
     * Only the end of the shake matters: it redraws the dots from the already-cleared pin.
     */
    class ShakeAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            updateDots();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    class PasswordCheckRunnable implements Runnable {

        @Override
        public void run() {

            {
                if (!password.equalsIgnoreCase("null") && password.length() > 0) {

                }
            }
        }
    }

    /**
     * Sets the flag when any sample finishes loading; the status argument is not checked.
     */
    class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            soundLoaded = true;
        }
    }


}
