/*
 * Shows a lock screen whose ten digit keys are heart-shaped image views, and runs a four-digit PIN
 * flow through them. Each key press appends a digit to enteredPin and firstCodeBox, redraws the
 * four indicator dots, then passes control to one of four handlers chosen by the mode flags:
 * old-password check, first new entry, confirmation, or plain login. Intent extras set those flags
 * and decide between unlocking, resetting the stored "password" preference, or a theme mode where
 * each key opens the gallery so a picture can be cropped for that key's PNG under the app's
 * external data folder. The reset button restores a bundled background and deletes the per-key
 * PNGs, and onResume reloads whichever PNGs exist.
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
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CropSettings;

/**
 * Turns off Android lint's WrongConstant check for the whole class; that check compares int
 * arguments against allowed constants, such as the 2000 passed as a Toast duration here.
 */
@SuppressLint("WrongConstant")
public class War_HeartActivity extends Activity implements OnClickListener {
    /**
     * Editor from prefs; onCreate and initViews each fetch it again, and handleLogin commits the
     * reset password through it.
     */
    SharedPreferences.Editor prefEditor;

    /**
     * One key view per digit, laid out in initViews; all ten share keyListener and are told apart
     * by view id.
     */
    PanZoomViewDraw zeroView, oneView, twoView, threeView, fourView, fiveView, sixView, sevenView, eightView, nineView;
    /**
     * Labels drawn over the keys with the same LayoutParams objects; in theme mode each shows "+".
     */
    TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel;
    private TextView timeText, ampmText, dateText;
    ImageView applyButton, resetButton, galleryButton;
    DisplayMetrics displayMetrics;
    /**
     * Absolute paths of the per-key PNGs, he_zero.png to he_nine.png, under external storage
     * Android/data/<package>; galleryPath receives the DATA column of the last per-key gallery
     * pick.
     */
    String zeroPath, onePath, twoPath, threePath, fourPath, fivePath, sixPath, sevenPath, eightPath, ninePath, galleryPath;
    File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile;
    /**
     * Mode flags: newTheme turns keys into picture slots, fromResetHeart makes any four digits the
     * new password, newPasswordMode and confirmMode are the second and third stages after the old
     * password is accepted, and openActAfter decides whether War_MainActivity is started on
     * success.
     */
    boolean newTheme, fromResetHeart, newPasswordMode, confirmMode, answered, openActAfter;
    TextView titleText;
    private LinearLayout dateLayout;
    LinearLayout heartLayout;
    /**
     * True when the stored password has three or fewer characters, as with the default "123"; a
     * full four-digit entry is then treated as a new PIN and sent to War_SetQuestionActivity.
     */
    private boolean shortPassword;
    Typeface font;
    SharedPreferences prefs;
    View.OnClickListener keyListener = new KeypadClickListener();
    /**
     * Stored PIN from the "password" preference, defaulting to "123"; handleLogin and
     * checkOldPassword compare the four-digit entry against it.
     */
    String password;
    /**
     * Wrong login entries counted by handleLogin; set back to 0 only when the camera branch is
     * taken.
     */
    int failedAttempts = 0;
    /**
     * First entry of a new PIN, kept until confirmNewPassword compares the second entry with it;
     * null during plain login.
     */
    String firstPassword;
    /**
     * enteredDigits and enteredPin grow together on each key press and are cleared together by the
     * handlers; the dots follow enteredPin's length.
     */
    ArrayList<String> enteredDigits = new ArrayList<>();
    String enteredPin = "";
    private final int initialMode = 1;
    private int baseMode;
    /**
     * Starts true and stays true when the intent carries no extras at all, so the screen then asks
     * for the old password; with extras it takes "isfromchange_pass", default false.
     */
    boolean changePassMode = true;
    String page = "war_main";
    EditText firstCodeBox;
    /**
     * Read from "snapshotss" with default 1; the camera branch in handleLogin runs only when it is
     * 0.
     */
    int snapshotCount;
    /**
     * Set to 1 just before War_Camera is started from handleLogin; static, so other classes can
     * read it.
     */
    public static int cameraRequested = 0;
    public static boolean enabled = true;
    View dotsView;

    /**
     * Static so setBackgroundBitmap can reach it without an instance; null until onCreate assigns
     * it.
     */
    static LinearLayout rootLayout;
    LinearLayout adLayout;
    /**
     * Four indicator toggles; updateDots checks them left to right to match enteredPin's length.
     */
    ToggleButton dot1, dot2, dot3, dot4;

    File lock1_bg_File;
    boolean doSetQue = false;
    int selectedIndex = 0;
    /**
     * Placeholder image put on a key when its PNG is missing, and on every key after a reset.
     */
    Bitmap maskBitmap;
    /**
     * Holds whichever per-key PNG was decoded last; each load overwrites it.
     */
    Bitmap previewBitmap;
    SoundPool sndPool;
    boolean soundLoaded;
    /**
     * Shake played on the dots after a wrong entry; its end listener redraws the dots.
     */
    Animation shakeAnimation;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.war_heart_layout);
        adLayout = (LinearLayout) findViewById(R.id.adlin);
        // Path of lock1_bg.jpg; only BackgroundCheckTask looks at it.
        lock1_bg_File = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/Background/lock1_bg.jpg");
        // Background comes from lock3_bg.jpg, the same file ResetBackgroundListener writes, so a
        // reset survives a restart; BitmapFactory.decodeFile gives null when the file is missing
        // or unreadable.
        findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock3_bg.jpg")));
        displayMetrics = new DisplayMetrics();
        // Screen size in pixels, used later by the pre-draw listener to scale the key positions.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Intent i = getIntent();
        // Static flag on War_New_Photo_Activity, set as soon as this screen is created.
        War_New_Photo_Activity.isReady = true;
        rootLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);
        applyButton = (ImageView) findViewById(R.id.apply);
        resetButton = (ImageView) findViewById(R.id.reset);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        ImageView resetHeart = (ImageView) findViewById(R.id.setting);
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

        // Extras are read only when the intent has a bundle; without one, answered, openActAfter,
        // fromResetHeart and newTheme stay false and changePassMode stays true.
        if (i.getExtras() != null) {
            answered = i.getBooleanExtra("isAnswered", false);
            openActAfter = i.getBooleanExtra("doOpenAct", true);
            fromResetHeart = i.getBooleanExtra("isfromreset_heart", false);
            changePassMode = i.getBooleanExtra("isfromchange_pass", false);
            newTheme = i.getBooleanExtra("isnewtheme", false);
        }
        // Theme mode hides the ad strip, shows the apply, reset and gallery buttons, disables the
        // forgot-password button and marks every key "+".
        if (newTheme) {
            resetHeart.setEnabled(false);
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
        // Wired even in theme mode, where the button was just disabled, so it gets no clicks
        // there.
        resetHeart.setOnClickListener(new ForgotPasswordListener());
        /*FOR  SOUND*/
        sndPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sndPool.setOnLoadCompleteListener(new SoundLoadListener());
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final AssetManager assetManager = getAssets();
        /*END SOUND*/
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefEditor = prefs.edit();
        snapshotCount = prefs.getInt("snapshotss", 1);

        // One font for clock, AM/PM, date and title.
        font = Typeface.createFromAsset(assetManager, "fonts/AvenirLTStd-Medium.otf");
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
        titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

        timeText.setTypeface(font);
        dateText.setTypeface(font);
        ampmText.setTypeface(font);
        titleText.setTypeface(font);

        Date dateObj = Calendar.getInstance().getTime();
        String date;
        // Date line in the default locale: short weekday, full month name and two-digit day.
        date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(dateObj);
        dateText.setText(date);

        Calendar cal = Calendar.getInstance();
        // 12-hour clock with hours and minutes; "aa" yields the AM/PM marker, which is upper-cased
        // for display.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
        SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
        String time = timeFormat.format(cal.getTime());
        String amPm = amPmFormat.format(cal.getTime());
        timeText.setText(time);
        ampmText.setText(amPm.toUpperCase());

        password = prefs.getString("password", "123");
        // Change-password mode reuses the clock area for prompts by hiding time, AM/PM and date.
        if (changePassMode) {
            titleText.setText("Please Enter Old Password");
            timeText.setVisibility(View.INVISIBLE);
            ampmText.setVisibility(View.INVISIBLE);
            dateText.setVisibility(View.INVISIBLE);
        }
        prefEditor = prefs.edit();
        firstCodeBox = (EditText) findViewById(R.id.lock_editText1);
        // Disabled so only keypad presses, which call setText, change its contents; every handler
        // reads the entered PIN from it.
        firstCodeBox.setEnabled(false);
        // Must run after prefs and firstCodeBox exist, since it reads the password and wires the
        // keys that write into firstCodeBox.
        initViews();
        // Started once the views are wired; see BackgroundCheckTask for the thread split.
        new BackgroundCheckTask().execute();
    }


    private void initViews() {
        password = prefs.getString("password", "123");

        prefEditor = prefs.edit();
        // Only ever set to true here; a stored password of four or more characters leaves the
        // field at its default false.
        if (password.length() <= 3) {
            shortPassword = true;
        }

        zeroView = (PanZoomViewDraw) findViewById(R.id.img_zero);
        oneView = (PanZoomViewDraw) findViewById(R.id.img_one);
        twoView = (PanZoomViewDraw) findViewById(R.id.img_two);
        threeView = (PanZoomViewDraw) findViewById(R.id.img_three);
        fourView = (PanZoomViewDraw) findViewById(R.id.img_four);
        fiveView = (PanZoomViewDraw) findViewById(R.id.img_five);
        sixView = (PanZoomViewDraw) findViewById(R.id.img_six);
        sevenView = (PanZoomViewDraw) findViewById(R.id.img_seven);
        eightView = (PanZoomViewDraw) findViewById(R.id.img_eight);
        nineView = (PanZoomViewDraw) findViewById(R.id.img_niniee);
        heartLayout = (LinearLayout) findViewById(R.id.hertlin);
        // heartMask is the shape handed to setMask and also fixes each key's pixel size;
        // maskBitmap is the image drawn on keys without their own PNG.
        final Bitmap heartMask = BitmapFactory.decodeResource(getResources(), R.drawable.heart_mask);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
        // Places the ten heart keys relative to a 720x1280 reference layout
        heartLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                                   @Override
                                                                   public boolean onPreDraw() {
                                                                       // Removed on its first call so positioning runs
                                                                       // once, before the first frame; returning true lets
                                                                       // that frame draw.
                                                                       heartLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                       int screenWidth = displayMetrics.widthPixels;
                                                                       int screenHeight = displayMetrics.heightPixels;
                                                                       // The width factor 720/720 leaves the full screen
                                                                       // width; the height keeps only 608/1280 of the
                                                                       // screen for the heart area. On a 1080x1920 screen,
                                                                       // layoutWidth is 1080 and layoutHeight is
                                                                       // 1920*608/1280 = 912.
                                                                       int layoutWidth = screenWidth * 720 / 720;
                                                                       int layoutHeight = screenHeight * 608 / 1280;
/*zero*/
                                                                       FrameLayout.LayoutParams p0 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       // Each margin is the reference coordinate times the
                                                                       // real size over the reference size, truncated by
                                                                       // integer division. With the 1080x912 example, key
                                                                       // zero gets left 1080*303/720 = 454 and top
                                                                       // 912*85/608 = 127.
                                                                       p0.leftMargin = layoutWidth * 303 / 720;
                                                                       p0.topMargin = layoutHeight * 85 / 608;
                                                                       zeroView.setLayoutParams(p0);
                                                                       zeroView.setMask(heartMask);
                                                                       // Reuses the key's LayoutParams object, so the digit
                                                                       // or "+" sits exactly over its key with the same
                                                                       // size and margins.
                                                                       zeroLabel.setLayoutParams(p0);
/*one*/
                                                                       FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       // One and nine share top margin 55, as do two and
                                                                       // eight at 140, three and seven at 255, and four and
                                                                       // six at 350; zero sits near the top centre and five
                                                                       // alone at the bottom at 440.
                                                                       p1.leftMargin = layoutWidth * 425 / 720;
                                                                       p1.topMargin = layoutHeight * 55 / 608;
                                                                       oneView.setLayoutParams(p1);
                                                                       oneView.setMask(heartMask);
                                                                       oneLabel.setLayoutParams(p1);
/*two*/
                                                                       FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p2.leftMargin = layoutWidth * 503 / 720;
                                                                       p2.topMargin = layoutHeight * 140 / 608;
                                                                       twoView.setLayoutParams(p2);
                                                                       twoView.setMask(heartMask);
                                                                       twoLabel.setLayoutParams(p2);
/*three*/
                                                                       FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p3.leftMargin = layoutWidth * 487 / 720;
                                                                       p3.topMargin = layoutHeight * 255 / 608;
                                                                       threeView.setLayoutParams(p3);
                                                                       threeView.setMask(heartMask);
                                                                       threeLabel.setLayoutParams(p3);
/*four*/
                                                                       FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p4.leftMargin = layoutWidth * 408 / 720;
                                                                       p4.topMargin = layoutHeight * 350 / 608;
                                                                       fourView.setLayoutParams(p4);
                                                                       fourView.setMask(heartMask);
                                                                       fourLabel.setLayoutParams(p4);
/*five*/
                                                                       FrameLayout.LayoutParams p5 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p5.leftMargin = layoutWidth * 306 / 720;
                                                                       p5.topMargin = layoutHeight * 440 / 608;
                                                                       fiveView.setLayoutParams(p5);
                                                                       fiveView.setMask(heartMask);
                                                                       fiveLabel.setLayoutParams(p5);
/*six*/
                                                                       FrameLayout.LayoutParams p6 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p6.leftMargin = layoutWidth * 206 / 720;
                                                                       p6.topMargin = layoutHeight * 350 / 608;
                                                                       sixView.setLayoutParams(p6);
                                                                       sixView.setMask(heartMask);
                                                                       sixLabel.setLayoutParams(p6);
/*seven*/
                                                                       FrameLayout.LayoutParams p7 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p7.leftMargin = layoutWidth * 124 / 720;
                                                                       p7.topMargin = layoutHeight * 255 / 608;
                                                                       sevenView.setLayoutParams(p7);
                                                                       sevenView.setMask(heartMask);
                                                                       sevenLabel.setLayoutParams(p7);
/*eight*/
                                                                       FrameLayout.LayoutParams p8 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p8.leftMargin = layoutWidth * 109 / 720;
                                                                       p8.topMargin = layoutHeight * 140 / 608;
                                                                       eightView.setLayoutParams(p8);
                                                                       eightView.setMask(heartMask);
                                                                       eightLabel.setLayoutParams(p8);
/*nine*/
                                                                       FrameLayout.LayoutParams p9 = new FrameLayout.LayoutParams(heartMask.getWidth(), heartMask.getHeight());
                                                                       p9.leftMargin = layoutWidth * 189 / 720;
                                                                       p9.topMargin = layoutHeight * 55 / 608;
                                                                       nineView.setLayoutParams(p9);
                                                                       nineView.setMask(heartMask);
                                                                       nineLabel.setLayoutParams(p9);
                                                                       return true;
                                                                   }
                                                               }
        );
        // These names match the values the keypad writes to CropSettings.pngName in theme mode.
        zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_zero.png";
        zeroFile = new File(zeroPath);
        onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_one.png";
        oneFile = new File(onePath);
        twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_two.png";
        twoFile = new File(twoPath);
        threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_three.png";
        threeFile = new File(threePath);
        fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_four.png";
        fourFile = new File(fourPath);
        fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_five.png";
        fiveFile = new File(fivePath);
        sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_six.png";
        sixFile = new File(sixPath);
        sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_seven.png";
        sevenFile = new File(sevenPath);
        eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_eight.png";
        eightFile = new File(eightPath);
        ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_nine.png";
        nineFile = new File(ninePath);
        // Needs the ten File fields above and maskBitmap to be set first.
        loadHeartImages();
        // Apply is wired only in theme mode; reset and gallery always get listeners but onCreate
        // makes them visible only in theme mode.
        if (newTheme)
            applyButton.setOnClickListener(new ApplyClickListener());
        resetButton.setOnClickListener(new ResetBackgroundListener());
        galleryButton.setOnClickListener(new GalleryPickListener());

        zeroView.setOnClickListener(keyListener);
        oneView.setOnClickListener(keyListener);
        twoView.setOnClickListener(keyListener);
        threeView.setOnClickListener(keyListener);
        fourView.setOnClickListener(keyListener);
        fiveView.setOnClickListener(keyListener);
        sixView.setOnClickListener(keyListener);
        sevenView.setOnClickListener(keyListener);
        eightView.setOnClickListener(keyListener);
        nineView.setOnClickListener(keyListener);
        dot1 = (ToggleButton) findViewById(R.id.tb1);
        dot2 = (ToggleButton) findViewById(R.id.tb2);
        dot3 = (ToggleButton) findViewById(R.id.tb3);
        dot4 = (ToggleButton) findViewById(R.id.tb4);
        dotsView = findViewById(R.id.ll_dots);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // The listener redraws the dots when the shake ends, which is how they go dark after a
        // wrong entry.
        shakeAnimation.setAnimationListener(new ShakeAnimationListener());
    }

    /**
     * Lights one dot per entered digit from the left; with enteredPin "72", dot1 and dot2 are
     * checked and dot3 and dot4 cleared. A length above 4 hits default and leaves the dots as they
     * were.
     */
    void updateDots() {
        switch (enteredPin.length()) {
            case 0:
                dot1.setChecked(false);
                dot2.setChecked(false);
                dot3.setChecked(false);
                dot4.setChecked(false);
                break;
            case 1:
                dot1.setChecked(true);
                dot2.setChecked(false);
                dot3.setChecked(false);
                dot4.setChecked(false);
                break;
            case 2:
                dot1.setChecked(true);
                dot2.setChecked(true);
                dot3.setChecked(false);
                dot4.setChecked(false);
                break;
            case 3:
                dot1.setChecked(true);
                dot2.setChecked(true);
                dot3.setChecked(true);
                dot4.setChecked(false);
                break;
            case 4:
                dot1.setChecked(true);
                dot2.setChecked(true);
                dot3.setChecked(true);
                dot4.setChecked(true);
                break;
            default:
                break;
        }

    }

    /**
     * Handlers empty enteredPin before starting the shake, so the four lit dots stay visible
     * during the animation and the updateDots call at its end turns them all off.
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

    /**
     * Records baseMode 1, opens ForgateAndResetPassword and finishes, so backing out of that
     * screen does not return here.
     */
    class ForgotPasswordListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            baseMode = 1;
            Intent i = new Intent(War_HeartActivity.this, ForgateAndResetPassword.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Stage one of a password change, acting only once four digits are in. A match with the stored
     * password clears the entry and moves to newPasswordMode with a new title; a mismatch clears
     * the entry and shakes the dots while staying in this stage.
     */
    private void checkOldPassword() {
        if( firstCodeBox.getText().length() == 4 ){
            if( firstCodeBox.getText().toString().equals(password)){
                enteredPin = "";
                firstCodeBox.setText("");
                enteredDigits.clear();
                updateDots();
                // Both flags flip together because the keypad dispatch tests changePassMode first;
                // the next four digits then go to handleFirstEntry.
                newPasswordMode = true;
                changePassMode = false;
                titleText.setText("Please Enter New Password");
            }
            else{
                firstCodeBox.setText("");
                enteredPin = "";
                enteredDigits.clear();
                dotsView.startAnimation(shakeAnimation);
            }
        }

    }

    /**
     * Stage two: keeps any four digits as firstPassword without checking them, clears the entry
     * and switches to confirmMode.
     */
    private void handleFirstEntry() {
        if( firstCodeBox.getText().length() == 4 ){
            firstPassword = firstCodeBox.getText().toString();
            enteredPin = "";
            firstCodeBox.setText("");
            enteredDigits.clear();
            updateDots();
            newPasswordMode = false;
            confirmMode = true;
            titleText.setText("Please Confirm Passowrd");
            confirmMode = true;
        }

    }

    /**
     * Stage three. A match sends the PIN to War_SetQuestionActivity with "pwd" and "doOpenAct" and
     * finishes; this screen does not save it. A mismatch shows a toast, clears and shakes, but
     * stays in confirmMode with firstPassword kept, so with 1234 first, 1243 fails and a later
     * 1234 passes.
     */
    private void confirmNewPassword() {
        if( firstCodeBox.getText().length() == 4 ){
            if( firstCodeBox.getText().toString().equals(firstPassword) ){
                Intent i = new Intent(War_HeartActivity.this,War_SetQuestionActivity.class);
                // trim leaves keypad digits unchanged; the value sent is the confirmed PIN.
                i.putExtra("pwd",firstCodeBox.getText().toString().trim());
                i.putExtra("doOpenAct", openActAfter);
                startActivity(i);
                finish();
            }
            else{
                Toast.makeText(getApplicationContext(),"Password is Not Match",2000).show();
                firstCodeBox.setText("");
                enteredPin = "";
                enteredDigits.clear();
                dotsView.startAnimation(shakeAnimation);
            }
        }

    }

    /**
     * Once four digits are present, checks run in this order: short stored password, reset mode,
     * correct PIN, camera condition, and otherwise a counted failure.
     */
    private void handleLogin() {
        if( firstCodeBox.getText().length() == 4 ){
            // With the default "123", every four-digit entry lands here and is passed as the new
            // PIN to War_SetQuestionActivity; this screen stays open with its entry cleared.
            if (shortPassword) {
                Intent i = new Intent(War_HeartActivity.this,War_SetQuestionActivity.class);
                i.putExtra("pwd",firstCodeBox.getText().toString().trim());
                i.putExtra("doOpenAct", openActAfter);
                startActivity(i);
                firstCodeBox.setText("");
                enteredPin = "";
                enteredDigits.clear();
                updateDots();
            } else {
                // Reset mode takes any four digits as the new password without comparing, and
                // saves it with "default" and "pin" set true.
                if (fromResetHeart) {
                    password = firstCodeBox.getText().toString();
                    Intent i = new Intent(getApplicationContext(), War_MainActivity.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    setResult(RESULT_OK);
                    prefEditor.putString("password", password);
                    prefEditor.putBoolean("default", true);
                    prefEditor.putBoolean("pin", true);
                    // commit writes synchronously, so the new password is stored before finish
                    // runs.
                    prefEditor.commit();
                    Toast.makeText(getApplicationContext(), "Your Password Reset To" + password, 2000).show();
                    finish();
                } else if (firstCodeBox.getText().toString().equals(password)) {
                    // The caller gets RESULT_OK either way; openActAfter only decides whether
                    // War_MainActivity is started as well.
                    if (openActAfter) {
                        Intent i = new Intent(getApplicationContext(), War_MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        setResult(RESULT_OK);
                    }

                    setResult(RESULT_OK);
                    finish();
                }

                // add Intruder snap
                else if (!firstCodeBox.getText().toString().equals(firstPassword)
                        && failedAttempts >= 3 && snapshotCount == 0) {
                    // Reached only when failedAttempts is already 3 or more and snapshotCount is
                    // 0; firstPassword is null in plain login and String.equals(null) is false, so
                    // the first test holds for any entry. With snapshotCount 0, three wrong
                    // entries take the else branch and raise the count to 3, and the fourth wrong
                    // entry starts War_Camera with request code 999.
                    failedAttempts = 0;
                    cameraRequested = 1;
                    Intent camera = new Intent(War_HeartActivity.this, War_Camera.class);
                    startActivityForResult(camera, 999);
                    finish();
                } else {
                    // Counted failure: clears the entry, shakes the dots and adds one to
                    // failedAttempts; when snapshotCount is not 0, every wrong entry ends here.
                    firstCodeBox.setText("");
                    enteredPin = "";
                    enteredDigits.clear();
                    dotsView.startAnimation(shakeAnimation);
                    failedAttempts++;
                }
            }
        }
    }

    /**
     * For each key, decodes its PNG at ARGB_8888 when the file exists and otherwise puts
     * maskBitmap on the key through setBitmap; initViews calls it once after the paths are built.
     */
    public void loadHeartImages() {
        if (zeroFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(zeroPath, bmpFactoryOptions);
            zeroView.setImageBitmap(previewBitmap);
        } else
            zeroView.setBitmap(maskBitmap);
        if (oneFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(onePath, bmpFactoryOptions);
            oneView.setImageBitmap(previewBitmap);
        } else
            oneView.setBitmap(maskBitmap);
        if (twoFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(twoPath, bmpFactoryOptions);
            twoView.setImageBitmap(previewBitmap);
        } else
            twoView.setBitmap(maskBitmap);
        if (threeFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(threePath, bmpFactoryOptions);
            threeView.setImageBitmap(previewBitmap);
        } else
            threeView.setBitmap(maskBitmap);
        if (fourFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(fourPath, bmpFactoryOptions);
            fourView.setImageBitmap(previewBitmap);
        } else
            fourView.setBitmap(maskBitmap);
        if (fiveFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(fivePath, bmpFactoryOptions);
            fiveView.setImageBitmap(previewBitmap);
        } else
            fiveView.setBitmap(maskBitmap);
        if (sixFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(sixPath, bmpFactoryOptions);
            sixView.setImageBitmap(previewBitmap);
        } else
            sixView.setBitmap(maskBitmap);
        if (sevenFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(sevenPath, bmpFactoryOptions);
            sevenView.setImageBitmap(previewBitmap);
        } else
            sevenView.setBitmap(maskBitmap);
        if (eightFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(eightPath, bmpFactoryOptions);
            eightView.setImageBitmap(previewBitmap);
        } else
            eightView.setBitmap(maskBitmap);
        if (nineFile.exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            previewBitmap = BitmapFactory.decodeFile(ninePath, bmpFactoryOptions);
            nineView.setImageBitmap(previewBitmap);
        } else
            nineView.setBitmap(maskBitmap);

    }

    /**
     * finish and then the default back handling; both end this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }

    /**
     * Activity-level click handler; its switch has only a default branch, so every view id is
     * ignored.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    protected void onPause() {
        // Reads the base activity of the top task and logs its package when the name does not
        // contain this app's package, then continues with the normal pause.
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        String baseActivity = taskInfo.get(0).baseActivity.getPackageName();

        if(!baseActivity.contains(getPackageName()) ){
            Log.d("asd","ppp "+baseActivity);
        }

        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Requests a garbage collection before the normal teardown.
        System.gc();
        super.onDestroy();
    }

    /**
     * Handles two gallery results. Code 1 comes from a key pressed in theme mode and code 1000
     * from the background button; both put the picked Uri in CropSettings.imageUri and open
     * War_CropImgActivity, and nothing is saved here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                if(data!=null){
                    Uri originalUri = data.getData();
                    String [] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(originalUri, filePathColumn, null, null, null);
                    // Set before the cursor is read, so the Uri is in place even when the path
                    // lookup yields nothing; CropSettings.pngName keeps the value the key press
                    // wrote.
                    CropSettings.imageUri = originalUri;
                    // A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) galleryPath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    Intent i = new Intent(War_HeartActivity.this, War_CropImgActivity.class);
                    // Extras mark this crop as coming from a key pick through the gallery.
                    i.putExtra("isFromMain", true);
                    i.putExtra("camera", "gallery");
                    startActivity(i);

                }
            }


        }
        if (requestCode == 1000) {

            if (resultCode == RESULT_OK && data != null) {
                Uri originalUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(originalUri, filePathColumn, null, null, null);
                // A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex);
                    cursor.close();
                }
                // Unlike the key path, this intent carries no extras; only the CropSettings fields
                // set here describe the crop.
                CropSettings.imageUri = originalUri;
                CropSettings.heartTheme = true;
                CropSettings.cropForTheme = true;
                Intent i = new Intent(War_HeartActivity.this, War_CropImgActivity.class);
                startActivity(i);
            }

        }

    }

    /**
     * Restores a bundled background and plain keys: decodes one image from the assets "set"
     * folder, saves it as lock3_bg.jpg, shows it, and deletes any per-key PNGs.
     */
    class ResetBackgroundListener implements OnClickListener {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
            Bitmap bitmap = null;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            try {
                File backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock3_bg.jpg");
                // Names under the assets "set" folder; element 3, the fourth name in the listing,
                // is the one decoded.
                String[] backgrounds = getAssets().list("set");

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                AssetManager assetManager = getAssets();
                // The first decode's options, with the screen width and the height less 100
                // pixels, go to BitmapHelper.calculateInSampleSize; the stream is closed and
                // reopened because the first decode read it to the end.
                InputStream boundsStream = assetManager.open("set/" + backgrounds[3]);
                BitmapFactory.decodeStream(boundsStream, new Rect(0, 0, 0, 0), options);
                boundsStream.close();
                options.inSampleSize = BitmapHelper.calculateInSampleSize(options, width, height - 100);
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                InputStream imageStream = assetManager.open("set/" + backgrounds[3]);
                bitmap = BitmapFactory.decodeStream(imageStream, new Rect(0, 0, 0, 0), options);
                imageStream.close();

                // JPEG at quality 70 written to the path onCreate reads, replacing any earlier
                // background.
                FileOutputStream out = new FileOutputStream(backgroundFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
                findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));
                maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
                // Keys get the placeholder right away, so the screen changes without waiting for
                // onResume.
                zeroView.setImageBitmap(maskBitmap);
                oneView.setImageBitmap(maskBitmap);
                twoView.setImageBitmap(maskBitmap);
                threeView.setImageBitmap(maskBitmap);
                fourView.setImageBitmap(maskBitmap);
                fiveView.setImageBitmap(maskBitmap);
                sixView.setImageBitmap(maskBitmap);
                sevenView.setImageBitmap(maskBitmap);
                eightView.setImageBitmap(maskBitmap);
                nineView.setImageBitmap(maskBitmap);
                // File.delete on a missing file just returns false, so all ten deletes run
                // whenever any one file exists.
                if (zeroFile.exists() || oneFile.exists() || twoFile.exists() || threeFile.exists() || fourFile.exists() ||
                        fiveFile.exists() || sixFile.exists() || sevenFile.exists() || eightFile.exists() || nineFile.exists()) {
                    zeroFile.delete();
                    oneFile.delete();
                    twoFile.delete();
                    threeFile.delete();
                    fourFile.delete();
                    fiveFile.delete();
                    sixFile.delete();
                    sevenFile.delete();
                    eightFile.delete();
                    nineFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Static hook that replaces the root background; it needs onCreate to have set rootLayout and
     * acts on whichever instance set it last.
     */
    public static void setBackgroundBitmap(Bitmap bitmap) {
        rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    /**
     * Reloads every per-key PNG that exists, so files written while this screen was in the
     * background show on return. Missing files are skipped and the key keeps its current image,
     * unlike loadHeartImages, which puts the placeholder on it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        String pathZero = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_zero.png";
        File fileZero = new File(pathZero);
        if (fileZero.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathZero, bmpFactoryOptions);
            zeroView.setImageBitmap(previewBitmap);
        }
        String pathOne = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_one.png";
        File fileOne = new File(pathOne);
        if (fileOne.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathOne, bmpFactoryOptions);
            oneView.setImageBitmap(previewBitmap);
        }
        String pathTwo = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_two.png";
        File fileTwo = new File(pathTwo);
        if (fileTwo.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathTwo, bmpFactoryOptions);
            twoView.setImageBitmap(previewBitmap);
        }
        String pathThree = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_three.png";
        File fileThree = new File(pathThree);
        if (fileThree.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathThree, bmpFactoryOptions);
            threeView.setImageBitmap(previewBitmap);
        }
        String pathfour = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_four.png";
        File fileFour = new File(pathfour);
        if (fileFour.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathfour, bmpFactoryOptions);
            fourView.setImageBitmap(previewBitmap);
        }
        String pathfive = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_five.png";
        File fileFive = new File(pathfive);
        if (fileFive.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathfive, bmpFactoryOptions);
            fiveView.setImageBitmap(previewBitmap);
        }
        String pathSix = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_six.png";
        File fileSix = new File(pathSix);
        if (fileSix.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathSix, bmpFactoryOptions);
            sixView.setImageBitmap(previewBitmap);
        }
        String pathSeven = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_seven.png";
        File fileSeven = new File(pathSeven);
        if (fileSeven.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathSeven, bmpFactoryOptions);
            sevenView.setImageBitmap(previewBitmap);
        }
        String pathEight = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_eight.png";
        File fileEight = new File(pathEight);
        if (fileEight.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathEight, bmpFactoryOptions);
            eightView.setImageBitmap(previewBitmap);
        }
        String pathNine = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_nine.png";
        File fileNine = new File(pathNine);
        if (fileNine.exists()) {
            previewBitmap = BitmapFactory.decodeFile(pathNine, bmpFactoryOptions);
            nineView.setImageBitmap(previewBitmap);
        }

    }

    /**
     * prepareLooper runs on a worker thread, then checkBackgroundFile runs on the main thread
     * after it returns.
     */
    class BackgroundCheckTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return prepareLooper(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            checkBackgroundFile(aVoid);
        }

        protected Void prepareLooper(Void... params) {
            // Looper.prepare throws if the thread already has a looper, and AsyncTask reuses pool
            // threads, so it is called only when myLooper gives null.
            Looper looper = Looper.myLooper();
            if( looper == null )
                Looper.prepare();
            return null;
        }

        protected void checkBackgroundFile(Void aVoid) {
            // Calls AsyncTask's own onPostExecute, then tests lock1_bg_File for existence.
            super.onPostExecute(aVoid);
            lock1_bg_File.exists();
        }
    }


    /**
     * Shared by all ten keys. Outside theme mode a press appends its digit to enteredDigits and
     * enteredPin and mirrors the PIN into firstCodeBox; in theme mode it writes the key's PNG name
     * to CropSettings.pngName and opens the gallery with request code 1.
     */
    class KeypadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.img_eight:
                    if (!newTheme) {
                        enteredDigits.add("8");
                        enteredPin += "8";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_eight";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_five:
                    if (!newTheme) {
                        enteredDigits.add("5");
                        enteredPin += "5";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_five";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_four:
                    if (!newTheme) {
                        enteredDigits.add("4");
                        enteredPin += "4";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_four";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_niniee:
                    if (!newTheme) {
                        enteredDigits.add("9");
                        enteredPin += "9";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_nine";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_one:
                    if (!newTheme) {
                        enteredDigits.add("1");
                        enteredPin += "1";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_one";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_seven:
                    if (!newTheme) {
                        enteredDigits.add("7");
                        enteredPin += "7";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_seven";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_six:
                    if (!newTheme) {
                        enteredDigits.add("6");
                        enteredPin += "6";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_six";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_three:
                    if (!newTheme) {
                        enteredDigits.add("3");
                        enteredPin += "3";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_three";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_two:
                    if (!newTheme) {
                        enteredDigits.add("2");
                        enteredPin += "2";
                        firstCodeBox.setText(enteredPin);
                    }
                    else {
                        CropSettings.pngName = "he_two";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.img_zero:
                    // Zero tests theme mode and then its negation, so one branch runs; here the
                    // string grows before the list.
                    if (newTheme) {
                        CropSettings.pngName = "he_zero";
                        Intent intent = new Intent(Intent.ACTION_PICK
                                , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    if (!newTheme) {
                        enteredPin += "0";
                        enteredDigits.add("0");
                        firstCodeBox.setText(enteredPin);
                    }
                    break;
                default:
                    break;
            }
            // Runs after every press, theme mode included, where firstCodeBox stays empty, so
            // every handler's four-digit test fails. The order sets priority: changePassMode
            // before newPasswordMode, then confirmMode, and login for everything else.
            updateDots();
            if( changePassMode )
                checkOldPassword();
            else if( newPasswordMode )
                handleFirstEntry();
            else if( confirmMode )
                confirmNewPassword();
            else
                handleLogin();
        }
    }


    /**
     * Opens the system image picker with request code 1000, which onActivityResult treats as a
     * background pick.
     */
    class GalleryPickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_PICK
                    , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Sets soundLoaded when the pool reports any finished load, whatever the status value.
     */
    class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            soundLoaded = true;
        }
    }



    /**
     * Attached only in theme mode. When openActAfter is set it writes 3 to
     * MyAppLockService.lockTheme; either way it returns RESULT_OK and closes.
     */
    class ApplyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (openActAfter) {
                MyAppLockService.lockTheme = 3;
                overridePendingTransition(0, 0);
                setResult(RESULT_OK);
            }

            setResult(RESULT_OK);
            finish();
        }
    }


}
