/*
 * Shows a lock screen whose ten keypad keys are image views placed at fixed points over a clock, a
 * date and an optional custom background. In normal mode each tap appends a digit to a hidden,
 * disabled text field. Once four digits are in, checkPassword compares them with the stored
 * "password" preference. A match removes the service's matched package from its locked list and
 * closes the screen; a miss clears the entry, shakes the dots and counts toward a camera redirect.
 * With the "isnewtheme" extra the same taps instead open the gallery and then a crop screen for
 * that key's he_*.png file, which onResume loads back into the key. Key pictures and the
 * background are read from files in the package's folder under external storage, and a bundled
 * mask image is shown on keys with no file.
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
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
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import applock.suport.act.MyAppLockService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.CropSettings;

/**
 * Serves both as the unlock screen and, when started with isnewtheme, as the editor for the key
 * pictures. Its state lives in instance fields filled by onCreate and initViews and read by the
 * nested listener classes below.
 */
public class War_Applock3rd extends Activity implements OnClickListener {
    private final int mode = 1;
    private TextView timeText, ampmText, dateText;
    private LinearLayout dateLayout;
    public static int launchCount = 0;
    /**
     * Digits typed so far in normal mode, copied into passwordField after every tap. checkPassword
     * empties it after a wrong four-digit code, and refreshDots turns its length into checked
     * dots.
     */
    String enteredDigits = "";
    /**
     * Set by initViews when the stored password has three characters or fewer, as the default
     * "123" has.
     */
    private boolean shortPassword = false;
    /**
     * Stored code from the "password" preference, or "123" when none is saved; checkPassword
     * compares the typed text with it as a whole string.
     */
    String password;
    String picturePath;
    /**
     * Absolute paths of the ten key pictures, each he_<digit>.png in Android/data/<package> on
     * external storage, built in initViews and read by loadHeartImages.
     */
    String zeroPath, onePath, twoPath, threePath, fourPath, fivePath,
            sixPath, sevenPath, eightPath, ninePath;
    /**
     * File handles for the same paths; whether each exists decides if a key shows its picture or
     * the mask.
     */
    File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile,
            sixFile, sevenFile, eightFile, nineFile;
    /**
     * maskBitmap holds the mask_heart drawable shown on keys without a picture. loadedBitmap holds
     * only the most recently decoded key picture and is overwritten by each key in turn.
     */
    Bitmap maskBitmap, loadedBitmap;
    /**
     * The ten tappable keys, looked up in initViews and wired to keypadListener; they stay null
     * until then.
     */
    PanZoomViewDraw zeroImage = null, oneImage = null, twoImage = null,
            threeImage = null, fourImage = null, fiveImage = null,
            sixImage = null, sevenImage = null, eightImage = null,
            nineImage = null;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Animation shakeAnimation;
    TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel,
            fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel,
            titleText;
    View dotsLayout;
    /**
     * Holds the same digits as enteredDigits as separate entries, cleared together with it after a
     * wrong code.
     */
    ArrayList<String> pressedDigits = new ArrayList<String>();
    /**
     * Dot indicators for entry progress, one per typed digit up to four.
     */
    ToggleButton firstDotToggle, secondDotToggle, thirdDotToggle,
            fourthDotToggle;
    /**
     * wrongAttempts counts wrong four-digit codes since the last camera redirect. snapshotMode
     * holds the "snapshotss" preference.
     */
    int wrongAttempts = 0, snapshotMode;
    public static boolean isSoundEnabled = true;
    /**
     * Turned true by SoundLoadCompleteListener once the pool reports a finished load.
     */
    boolean soundLoaded;
    SoundPool soundPool;
    String mainTag = "war_main";
    Typeface font;
    LinearLayout heartLayout;
    /**
     * Launch options taken from the intent extras. Without any extras isFromChangePass keeps its
     * initial true and the others stay false.
     */
    boolean isAnimating = false, isFromResetHeart, isFromChangePass = true,
            shouldOpenAct, isNewTheme, isAnswered;
    /**
     * Filled in onCreate before initViews, because the pre-draw listener scales every key position
     * from it.
     */
    DisplayMetrics metrics;
    /**
     * Disabled in onCreate so that only the keypad listener writes to it; checkPassword reads the
     * entry from it.
     */
    EditText passwordField;
    /**
     * Assigned on the worker thread in BackgroundLoadTask and checked again on the UI thread in
     * onPostExecute.
     */
    File backgroundFile;
    /**
     * One shared listener for all ten keys; it tells them apart by view id.
     */
    OnClickListener keypadListener = new KeypadClickListener();

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.war_heart_layout);
        // Captured before initViews, whose deferred layout code reads the pixel size.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Intent intent = getIntent();
        War_New_Photo_Activity.isReady = true;
        ImageView forgotButton = (ImageView) findViewById(R.id.setting);
        forgotButton.setVisibility(View.VISIBLE);
        // The settings icon acts as the forgot-password entry.
        forgotButton.setOnClickListener(new ForgotPasswordClickListener());
        zeroLabel = (TextView) findViewById(R.id.zerotxt);
        oneLabel = (TextView) findViewById(R.id.onetxt);
        twoLabel = (TextView) findViewById(R.id.twotxt);
        threeLabel = (TextView) findViewById(R.id.threetxt);
        fourLabel = (TextView) findViewById(R.id.fourtxt);
        fiveLabel = (TextView) findViewById(R.id.fivetxt);
        sixLabel = (TextView) findViewById(R.id.sixtxt);
        sevenLabel = (TextView) findViewById(R.id.seventxt);
        eightLabel = (TextView) findViewById(R.id.eighttxt);
        nineLabel = (TextView) findViewById(R.id.ninetxt);
        // Extras are read only when a bundle is present. In that case doOpenAct defaults to true
        // when its key is missing, unlike the field's false when there is no bundle at all.
        if (intent.getExtras() != null) {
            isAnswered = intent.getBooleanExtra("isAnswered", false);
            shouldOpenAct = intent.getBooleanExtra("doOpenAct", true);
            isFromResetHeart = intent.getBooleanExtra("isfromreset_heart", false);
            isFromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
            isNewTheme = intent.getBooleanExtra("isnewtheme", false);
        }
        // In new-theme mode every key label becomes "+", marking each key as a slot for a picture
        // rather than a digit.
        if (isNewTheme) {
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
        // Pool for up to 10 simultaneous streams on the music stream; the listener flips
        // soundLoaded when a load completes.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener());
        AssetManager assetManager = getAssets();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        // Defaults to 1, so the camera redirect in checkPassword happens only when the preference
        // was saved as 0.
        snapshotMode = prefs.getInt("snapshotss", 1);
        // Typeface.createFromAsset throws if the font asset cannot be found, so this file must
        // ship in assets/fonts.
        font = Typeface.createFromAsset(assetManager,
                "fonts/AvenirLTStd-Medium.otf");
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);

        titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
        titleText.setTypeface(font);
        timeText.setTypeface(font);
        dateText.setTypeface(font);
        ampmText.setTypeface(font);
        // The date uses the device locale for day and month names.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "EEE, MMMM dd", Locale.getDefault());
        dateText.setText(sdf.format(Calendar.getInstance().getTime()));
        Calendar calNow = Calendar.getInstance();
        // The time is 12-hour, with the marker formatted separately and upper-cased; at 14:05 this
        // shows "02:05" and "PM". The clock is filled once here, and nothing in this class
        // refreshes it while the screen stays open.
        String timeNow = new SimpleDateFormat("hh:mm").format(calNow
                .getTime());
        String amPmNow = new SimpleDateFormat("aa").format(calNow.getTime()).toUpperCase();
        timeText.setText(timeNow);
        ampmText.setText(amPmNow);

        // Reads the stored code now; initViews reads it again.
        password = prefs.getString("password", "123");
        editor = prefs.edit();

        passwordField = (EditText) findViewById(R.id.lock_editText1);
        passwordField.setEnabled(false);
        // Must run after metrics and prefs are set, since initViews reads the password and
        // schedules layout code that uses metrics.
        initViews();
        // Decodes the background on a worker thread so a large image does not block this creation
        // step.
        new BackgroundLoadTask().execute();
    }

    private void initViews() {
        password = prefs.getString("password", "123");
        editor = prefs.edit();
        // Three characters or fewer counts as short, for example the default "123".
        if (password.length() <= 3) {
            shortPassword = true;
        }
        zeroImage = (PanZoomViewDraw) findViewById(R.id.img_zero);
        oneImage = (PanZoomViewDraw) findViewById(R.id.img_one);
        twoImage = (PanZoomViewDraw) findViewById(R.id.img_two);
        threeImage = (PanZoomViewDraw) findViewById(R.id.img_three);
        fourImage = (PanZoomViewDraw) findViewById(R.id.img_four);
        fiveImage = (PanZoomViewDraw) findViewById(R.id.img_five);
        sixImage = (PanZoomViewDraw) findViewById(R.id.img_six);
        sevenImage = (PanZoomViewDraw) findViewById(R.id.img_seven);
        eightImage = (PanZoomViewDraw) findViewById(R.id.img_eight);
        nineImage = (PanZoomViewDraw) findViewById(R.id.img_niniee);
        heartLayout = (LinearLayout) findViewById(R.id.hertlin);
        // heart_mask gives the shape handed to each key through setMask, and its pixel size sets
        // each key's width and height. It differs from maskBitmap, which fills keys that have no
        // picture.
        final Bitmap heartMask = BitmapFactory.decodeResource(
                getResources(), R.drawable.heart_mask);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
        // Positioning waits for the first pre-draw so that it runs once the layout is about to be
        // drawn.
        heartLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the listener runs only once; otherwise changing layout
                        // params would trigger it again on every following frame.
                        heartLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Heart positions are laid out on a 720x608 reference grid
                        int SCREEN_HEIGTH = metrics.heightPixels * 608
                                / 1280;
                        // Multiplying and dividing by 720 leaves the full screen width, so
                        // horizontal grid units are width/720.
                        int SCREEN_WIDTH = metrics.widthPixels * 720 / 720;
                        FrameLayout.LayoutParams heartImage_params_left = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        // Each margin is the grid point times the scaled size over the grid size,
                        // truncated by integer division. For the zero key on 1080x1920: left =
                        // 1080*303/720 = 454 (454.5 truncated) and top = 912*85/608 = 127 (127.5
                        // truncated).
                        heartImage_params_left.leftMargin = SCREEN_WIDTH * 303 / 720;
                        heartImage_params_left.topMargin = SCREEN_HEIGTH * 85 / 608;
                        zeroImage.setLayoutParams(heartImage_params_left);
                        zeroImage.setMask(heartMask);
                        // The label shares the key's LayoutParams object, so its text fills
                        // exactly the key's box and sits on top of it.
                        zeroLabel.setLayoutParams(heartImage_params_left);

                        // Keys one to nine follow the same pattern at their own grid points; each
                        // gets its own LayoutParams, so its margins are independent of the others.
                        FrameLayout.LayoutParams heartImage_params_left_mid1 = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_params_left_mid1.leftMargin = SCREEN_WIDTH * 425 / 720;
                        heartImage_params_left_mid1.topMargin = SCREEN_HEIGTH * 55 / 608;
                        oneImage.setLayoutParams(heartImage_params_left_mid1);
                        oneImage.setMask(heartMask);
                        oneLabel.setLayoutParams(heartImage_params_left_mid1);

                        FrameLayout.LayoutParams heartImage_params_
                                = new LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                        heartImage_params_.leftMargin = SCREEN_WIDTH * 503 / 720;
                        heartImage_params_.topMargin = SCREEN_HEIGTH * 140 / 608;
                        twoImage.setLayoutParams(heartImage_params_);
                        twoImage.setMask(heartMask);
                        twoLabel.setLayoutParams(heartImage_params_);

                        FrameLayout.LayoutParams heartImage_up = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_up.leftMargin = SCREEN_WIDTH * 487 / 720;
                        heartImage_up.topMargin = SCREEN_HEIGTH * 255 / 608;
                        threeImage.setLayoutParams(heartImage_up);
                        threeImage.setMask(heartMask);
                        threeLabel.setLayoutParams(heartImage_up);

                        FrameLayout.LayoutParams heartImage_mid
                                = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_mid.leftMargin = SCREEN_WIDTH * 408 / 720;
                        heartImage_mid.topMargin = SCREEN_HEIGTH * 350 / 608;
                        fourImage.setLayoutParams(heartImage_mid);
                        fourImage.setMask(heartMask);
                        fourLabel.setLayoutParams(heartImage_mid);

                        FrameLayout.LayoutParams heartImage_mid1 = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_mid1.leftMargin = SCREEN_WIDTH * 306 / 720;
                        heartImage_mid1.topMargin = SCREEN_HEIGTH * 440 / 608;
                        fiveImage.setLayoutParams(heartImage_mid1);
                        fiveImage.setMask(heartMask);
                        fiveLabel.setLayoutParams(heartImage_mid1);

                        FrameLayout.LayoutParams heartImage_mie2 = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_mie2.leftMargin = SCREEN_WIDTH * 206 / 720;
                        heartImage_mie2.topMargin = SCREEN_HEIGTH * 350 / 608;
                        sixImage.setLayoutParams(heartImage_mie2);
                        sixImage.setMask(heartMask);
                        sixLabel.setLayoutParams(heartImage_mie2);

                        FrameLayout.LayoutParams heartImage_mie3 = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_mie3.leftMargin = SCREEN_WIDTH * 124 / 720;
                        heartImage_mie3.topMargin = SCREEN_HEIGTH * 255 / 608;
                        sevenImage.setLayoutParams(heartImage_mie3);
                        sevenImage.setMask(heartMask);
                        sevenLabel.setLayoutParams(heartImage_mie3);

                        FrameLayout.LayoutParams heartImage_right = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_right.leftMargin = SCREEN_WIDTH * 109 / 720;
                        heartImage_right.topMargin = SCREEN_HEIGTH * 140 / 608;
                        eightImage.setLayoutParams(heartImage_right);
                        eightImage.setMask(heartMask);
                        eightLabel.setLayoutParams(heartImage_right);

                        FrameLayout.LayoutParams heartImage_right2 = new LayoutParams(
                                heartMask.getWidth(), heartMask.getHeight());
                        heartImage_right2.leftMargin = SCREEN_WIDTH * 189 / 720;
                        heartImage_right2.topMargin = SCREEN_HEIGTH * 55 / 608;
                        nineImage.setLayoutParams(heartImage_right2);
                        nineImage.setMask(heartMask);
                        nineLabel.setLayoutParams(heartImage_right2);

                        // Returning true lets the current frame go on to draw with the new params.
                        return true;
                    }
                });
        // Each key path is <external storage>/Android/data/<package>/he_<digit>.png; the same
        // names are set as CropSettings.pngName in the keypad listener and rebuilt in onResume.
        zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_zero.png";
        zeroFile = new File(zeroPath);
        onePath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_one.png";
        oneFile = new File(onePath);
        twoPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_two.png";
        twoFile = new File(twoPath);
        threePath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_three.png";
        threeFile = new File(threePath);
        fourPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_four.png";
        fourFile = new File(fourPath);
        fivePath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_five.png";
        fiveFile = new File(fivePath);
        sixPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_six.png";
        sixFile = new File(sixPath);
        sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_seven.png";
        sevenFile = new File(sevenPath);
        eightPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_eight.png";
        eightFile = new File(eightPath);
        ninePath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + War_Applock3rd.this.getApplicationContext().getPackageName()
                + "/he_nine.png";
        nineFile = new File(ninePath);
        // Runs after the ten File fields and maskBitmap are set, since loadHeartImages reads both.
        loadHeartImages();

        // All ten keys share one listener that dispatches on view id.
        zeroImage.setOnClickListener(keypadListener);
        oneImage.setOnClickListener(keypadListener);
        twoImage.setOnClickListener(keypadListener);
        threeImage.setOnClickListener(keypadListener);
        fourImage.setOnClickListener(keypadListener);
        fiveImage.setOnClickListener(keypadListener);
        sixImage.setOnClickListener(keypadListener);
        sevenImage.setOnClickListener(keypadListener);
        eightImage.setOnClickListener(keypadListener);
        nineImage.setOnClickListener(keypadListener);

        firstDotToggle = (ToggleButton) findViewById(R.id.tb1);
        secondDotToggle = (ToggleButton) findViewById(R.id.tb2);
        thirdDotToggle = (ToggleButton) findViewById(R.id.tb3);
        fourthDotToggle = (ToggleButton) findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        // Shake played on the dots after a wrong code; its listener redraws the dots when it ends.
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new ShakeAnimationListener());
    }

    /**
     * Updates the dot indicators to match the number of entered digits.
     */
    void refreshDots() {
        // A length above four matches no case and leaves the dots as they were.
        switch (enteredDigits.length()) {
            case 0:
                firstDotToggle.setChecked(false);
                secondDotToggle.setChecked(false);
                thirdDotToggle.setChecked(false);
                fourthDotToggle.setChecked(false);
                break;
            case 1:
                firstDotToggle.setChecked(true);
                secondDotToggle.setChecked(false);
                thirdDotToggle.setChecked(false);
                fourthDotToggle.setChecked(false);
                break;
            case 2:
                firstDotToggle.setChecked(true);
                secondDotToggle.setChecked(true);
                thirdDotToggle.setChecked(false);
                fourthDotToggle.setChecked(false);
                break;
            case 3:
                firstDotToggle.setChecked(true);
                secondDotToggle.setChecked(true);
                thirdDotToggle.setChecked(true);
                fourthDotToggle.setChecked(false);
                break;
            case 4:
                firstDotToggle.setChecked(true);
                secondDotToggle.setChecked(true);
                thirdDotToggle.setChecked(true);
                fourthDotToggle.setChecked(true);
                break;
        }
    }

    private void checkPassword() {
        // Acts only when exactly four characters have been entered; shorter entries simply wait
        // for more taps.
        if (passwordField.getText().length() == 4) {

            if (passwordField.getText().toString().equals(password)) {
                // The unlock happens only when the service's static matchedPackage and
                // lockedPackages are both set. The matched package is removed from the locked
                // list, and then this screen closes.
                if (MyAppLockService.class != null && MyAppLockService.matchedPackage != null && MyAppLockService.lockedPackages != null) {
                    MyAppLockService.lockedPackages
                            .remove(MyAppLockService.matchedPackage);
                    finish();
                }

            } else if (!passwordField.getText().toString().equals(password)) {
                // Trace with wrongAttempts starting at 0: the first three wrong codes take the
                // else branch and count 1, 2, 3. The fourth finds 3 and, when snapshotMode is 0,
                // resets the count, sets the camera redirect flag, starts War_Camera with request
                // 999 and finishes. With any other snapshotMode the count keeps rising past 3, and
                // each miss behaves like the else branch.
                if (wrongAttempts >= 3) {
                    if (snapshotMode == 0) {
                        wrongAttempts = 0;
                        War_LActivity_Cir.cameraRedirect = 1;
                        Intent myIntent = new Intent(this, War_Camera.class);
                        startActivityForResult(myIntent, 999);
                        finish();
                    } else {
                        // Clears all three copies of the entry so the next tap starts a new code;
                        // the dots are cleared when the shake ends.
                        passwordField.setText("");
                        enteredDigits = "";
                        pressedDigits.clear();
                        dotsLayout.startAnimation(shakeAnimation);
                        wrongAttempts++;
                    }
                } else {
                    passwordField.setText("");
                    enteredDigits = "";
                    pressedDigits.clear();
                    dotsLayout.startAnimation(shakeAnimation);
                    wrongAttempts++;
                }
            }
        }
    }

    /**
     * Opens the reset screen and finishes this one, so it is not left in the back stack beneath.
     */
    class ForgotPasswordClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            startActivity(new Intent(War_Applock3rd.this, ForgateAndResetPassword.class));
            finish();
        }

    }

    class KeypadClickListener implements OnClickListener {
        @Override
        public void onClick(View button) {
            switch (button.getId()) {
                // In normal mode the digit is appended to enteredDigits and pressedDigits and
                // mirrored into passwordField. In new-theme mode CropSettings.pngName is set to
                // this key's file base name (he_zero, matching zeroPath), and the gallery picker
                // opens with request code 1, which onActivityResult handles.
                case R.id.img_zero:
                    if (!isNewTheme) {
                        enteredDigits += "0";
                        pressedDigits.add("0");
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_zero";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                // Every other key repeats the zero key's branches with its own digit and file base
                // name.
                case R.id.img_one:
                    if (!isNewTheme) {
                        pressedDigits.add("1");
                        enteredDigits += "1";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_one";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_two:
                    if (!isNewTheme) {
                        pressedDigits.add("2");
                        enteredDigits += "2";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_two";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_three:
                    if (!isNewTheme) {
                        pressedDigits.add("3");
                        enteredDigits += "3";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_three";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_four:
                    if (!isNewTheme) {
                        pressedDigits.add("4");
                        enteredDigits += "4";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_four";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_five:
                    if (!isNewTheme) {
                        pressedDigits.add("5");
                        enteredDigits += "5";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_five";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_six:
                    if (!isNewTheme) {
                        pressedDigits.add("6");
                        enteredDigits += "6";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_six";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_seven:
                    if (!isNewTheme) {
                        pressedDigits.add("7");
                        enteredDigits += "7";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_seven";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                case R.id.img_eight:
                    if (!isNewTheme) {
                        pressedDigits.add("8");
                        enteredDigits += "8";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_eight";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;
                // The nine key's view id is img_niniee, and its file base name is he_nine.
                case R.id.img_niniee:
                    if (!isNewTheme) {
                        pressedDigits.add("9");
                        enteredDigits += "9";
                        passwordField.setText(enteredDigits);
                        break;
                    } else {
                        CropSettings.pngName = "he_nine";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    break;

                default:
                    break;
            }

            // refreshDots runs before checkPassword. On a wrong fourth digit all four dots are
            // first checked, then checkPassword clears enteredDigits and starts the shake, and on
            // the shake's end refreshDots sees length 0 and unchecks them. In new-theme mode both
            // calls still run, but enteredDigits is unchanged.
            refreshDots();
            checkPassword();
        }
    }

    /**
     * Loads Background/lock3_bg.jpg from the package folder: decoding happens in doInBackground on
     * a worker thread, and the result is applied as the root view's background in onPostExecute on
     * the UI thread.
     */
    class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null when the background file does not exist.
         */
        Bitmap backgroundBitmap;
        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {
            // Gives the worker thread a Looper if it has none; the check avoids preparing twice on
            // a reused pool thread, which Looper.prepare rejects with an exception.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            backgroundFile = new File(
                    Environment.getExternalStorageDirectory()
                            + "/Android/data/"
                            + getApplicationContext()
                            .getPackageName()
                            + "/Background/lock3_bg.jpg");
            // Decodes only when the file exists; otherwise the default background from the layout
            // stays.
            if (backgroundFile.exists()) {
                loadBackgroundBitmap();
            }
            return null;
        }

        private void loadBackgroundBitmap() {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            backgroundBitmap = BitmapFactory.decodeFile(Environment
                    .getExternalStorageDirectory()
                    + "/Android/data/"
                    + War_Applock3rd.this.getPackageName()
                    + "/Background/lock3_bg.jpg");
        }

        @SuppressLint("NewApi")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Existence is checked again on the UI thread before the bitmap decoded on the worker
            // thread is wrapped and set. View.setBackground needs API 16, hence the RequiresApi
            // annotation.
            if (backgroundFile.exists()) {
                findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(backgroundBitmap));
            }
        }
    }

    class ShakeAnimationListener implements AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs after a wrong code's shake; enteredDigits is empty by then, so all four dots
            // are unchecked.
            refreshDots();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Nothing to do.
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // In new-theme mode the caller receives RESULT_CANCELED. Otherwise finishAffinity finishes
        // this activity and every activity just below it in the task that shares its affinity.
        if (isNewTheme) {
            setResult(RESULT_CANCELED);
            finish();
            super.onBackPressed();
        } else {
            finishAffinity();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Every id falls to the default branch, so a click routed to the activity itself does
        // nothing.
        switch (view.getId()) {

            default:
                break;

        }

    }

    class SoundLoadCompleteListener implements OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId,
                                   int status) {
            // Set when the pool reports a finished load; the status argument is not examined.
            soundLoaded = true;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // Looks up the top running task and the package of its base activity.
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am
                .getRunningTasks(1).get(0);
        String foregroundTaskPackageName = foregroundTaskInfo.baseActivity
                .getPackageName();

        // Uses contains rather than equals, so a base package such as "a.b.c" counts as this app
        // when getPackageName() is "a.b". For any other package, the lock screen's activities in
        // this task are closed.
        if (!foregroundTaskPackageName.contains(getPackageName())) {
            Log.d("asd", "ppp " + foregroundTaskPackageName);
            finishAffinity();
        }
        // The superclass call comes after the check, which only reads system state and may finish
        // the activity.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // System.gc only requests a collection. After release the pool cannot be used again, which
        // is fine because the activity is ending.
        System.gc();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the gallery pick (request 1) that succeeded and returned data; the camera's
        // request 999 is not handled here.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // Asks the provider for the MediaStore DATA column, the file path of the picked image.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // Stored before the query so the crop screen has the Uri even when no path is found.
            CropSettings.imageUri = selectedImage;
            // A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
            if (cursor != null) {
                // getColumnIndex returns -1 when the provider lacks the column, which leaves
                // picturePath unchanged.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
            // The crop screen starts with CropSettings.pngName still set by the key that was
            // tapped, plus extras marking a gallery source coming from this screen.
            Intent i = new Intent(this, War_CropImgActivity.class);
            i.putExtra("isFromMain", true);
            i.putExtra("camera", "gallery");
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every key picture that exists each time the screen returns to the foreground, so
        // a file saved while the picker or crop screen was in front shows up here.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps an alpha channel and full colour depth for each decoded picture.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // These locals share the names of the path and File fields but leave those fields
        // untouched.
        String zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_zero.png";
        File zeroFile = new File(zeroPath);
        // Unlike loadHeartImages, a missing file here sets nothing, so that key keeps whatever it
        // already shows, such as the mask placed in initViews.
        if (zeroFile.exists()) {
            loadedBitmap = BitmapFactory.decodeFile(zeroPath, options);
            zeroImage.setImageBitmap(loadedBitmap);
        }
        String onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_one.png";
        File oneFile = new File(onePath);
        if (oneFile.exists()) {
            loadedBitmap = BitmapFactory.decodeFile(onePath, options);
            oneImage.setImageBitmap(loadedBitmap);
        }
        String twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_two.png";
        File twoFile = new File(twoPath);
        if (twoFile.exists()) {
            loadedBitmap = BitmapFactory.decodeFile(twoPath, options);
            twoImage.setImageBitmap(loadedBitmap);
        }
        String threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_three.png";
        File threeFile = new File(threePath);
        if (threeFile.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(threePath, options);
            threeImage.setImageBitmap(loadedBitmap);
        }
        String fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_four.png";
        File fourFile = new File(fourPath);
        if (fourFile.exists()) {
            loadedBitmap = BitmapFactory.decodeFile(fourPath, options);
            fourImage.setImageBitmap(loadedBitmap);
        }
        String fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_five.png";
        File fiveFile = new File(fivePath);
        if (fiveFile.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(fivePath, options);
            fiveImage.setImageBitmap(loadedBitmap);
        }
        String sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_six.png";
        File sixFile = new File(sixPath);
        if (sixFile.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(sixPath, options);
            sixImage.setImageBitmap(loadedBitmap);
        }
        String sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_seven.png";
        File sevenFile = new File(sevenPath);
        if (sevenFile.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(sevenPath, options);
            sevenImage.setImageBitmap(loadedBitmap);
        }
        String eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_eight.png";
        File eightFile = new File(eightPath);
        if (eightFile.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(eightPath, options);
            eightImage.setImageBitmap(loadedBitmap);
        }
        String ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock3rd.this.getApplicationContext().getPackageName() + "/he_nine.png";
        File nineFile = new File(ninePath);
        if (nineFile.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(ninePath, options);
            nineImage.setImageBitmap(loadedBitmap);
        }
    }

    /**
     * Gives each key its saved picture or the mask. It relies on the File and path fields built in
     * initViews, on maskBitmap, and on the ten key views, so it must not run before initViews has
     * set them.
     */
    public void loadHeartImages() {
        // When the file exists it is decoded as ARGB_8888 and shown with setImageBitmap; otherwise
        // the key gets maskBitmap through setBitmap.
        if (zeroFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(zeroPath, options);
            zeroImage.setImageBitmap(loadedBitmap);
        } else {
            zeroImage.setBitmap(maskBitmap);
        }

        // Keys one to nine repeat the zero key's check, each with its own path and view.
        if (oneFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(onePath, options);
            oneImage.setImageBitmap(loadedBitmap);

        } else {
            oneImage.setBitmap(maskBitmap);
        }

        if (twoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(twoPath, options);
            twoImage.setImageBitmap(loadedBitmap);

        } else {
            twoImage.setBitmap(maskBitmap);
        }

        if (threeFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            loadedBitmap = BitmapFactory.decodeFile(threePath, options);
            threeImage.setImageBitmap(loadedBitmap);
        } else {
            threeImage.setBitmap(maskBitmap);
        }

        if (fourFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(fourPath, options);
            fourImage.setImageBitmap(loadedBitmap);
        } else {
            fourImage.setBitmap(maskBitmap);
        }

        if (fiveFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(fivePath, options);
            fiveImage.setImageBitmap(loadedBitmap);
        } else {
            fiveImage.setBitmap(maskBitmap);
        }

        if (sixFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(sixPath, options);
            sixImage.setImageBitmap(loadedBitmap);
        } else {
            sixImage.setBitmap(maskBitmap);
        }

        if (sevenFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(sevenPath, options);
            sevenImage.setImageBitmap(loadedBitmap);
        } else {
            sevenImage.setBitmap(maskBitmap);
        }

        if (eightFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(eightPath, options);
            eightImage.setImageBitmap(loadedBitmap);
        } else {
            eightImage.setBitmap(maskBitmap);
        }

        if (nineFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(ninePath, options);
            nineImage.setImageBitmap(loadedBitmap);
        } else {
            nineImage.setBitmap(maskBitmap);
        }
    }
}
