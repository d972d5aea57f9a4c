/*
 * Shows a PIN lock screen with the clock, the date and an optional custom background, where the
 * ten keys are photo tiles laid out in a ring. onCreate reads the launch extras and preferences.
 * initViews then places the keys once the layout has been measured, loads each key's picture from
 * an ro_*.png file in the app's external data folder, and binds every key to one shared listener.
 * On the lock screen, each tap appends a digit to enteredPin, copies it into the disabled
 * passwordField, refreshes the four dots and calls checkPassword. A correct PIN unlocks by
 * removing the matched package from MyAppLockService's locked set. With the isnewtheme extra, the
 * same taps pick a gallery photo for that key and send it to the crop screen instead, and onResume
 * reloads the tiles when the user comes back.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * The activity is declared as a click listener, but every key tile is bound to keyListener in
 * initViews, and the settings icon is bound to SettingsClickListener.
 */
public class War_Applock4th extends Activity implements View.OnClickListener {
    public static int launchCount = 0;
    public static boolean active = true;
    private final int lockMode = 1;
    /**
     * Fallback picture that loadImages gives any tile that has no saved photo file.
     */
    Bitmap maskBitmap;
    /**
     * Holds only the bitmap decoded most recently by loadImages or onResume. Each tile keeps its
     * own bitmap once it has been set.
     */
    Bitmap photoBitmap;
    SoundPool soundPool;
    boolean soundLoaded;
    DisplayMetrics displayMetrics;
    /**
     * Assigned on the worker thread in BackgroundLoader and read again in its onPostExecute.
     */
    File lockBgFile;
    boolean doOpenAct;
    /**
     * Typeface loaded from the app's assets. It is applied to the title, time, AM/PM and date
     * texts.
     */
    Typeface typeface;
    boolean answered;
    boolean fromReset;
    /**
     * Selects photo-picking mode. It is set only from the isnewtheme extra, and it changes what a
     * key tap does, what Back does and what the key labels show.
     */
    boolean newTheme;
    LinearLayout keypadLayout;
    /**
     * One instance serves all ten key tiles and chooses its action from the id of the tapped view.
     */
    View.OnClickListener keyListener = new KeypadClickListener();
    /**
     * Stored PIN from the "password" preference, which defaults to "123". It is compared as a
     * string against the four-character entry.
     */
    String password;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    boolean pendingLock = false;
    String pickedPath;

    TextView oneLabel;
    TextView twoLabel;
    TextView threeLabel;
    TextView fourLabel;
    TextView fiveLabel;
    TextView sixLabel;
    TextView sevenLabel;
    TextView eightLabel;
    TextView nineLabel;
    TextView zeroLabel;

    PanZoomViewDraw eightImage = null;

    EditText passwordField;
    View dotsLayout;
    TextView titleText;
    /**
     * Counts wrong four-digit entries. checkPassword resets it to zero only on the path that opens
     * the camera screen.
     */
    int failedAttempts = 0;
    PanZoomViewDraw fiveImage = null;
    PanZoomViewDraw fourImage = null;
    /**
     * Starts as true, but is overwritten from the isfromchange_pass extra whenever the launch
     * intent carries any extras.
     */
    boolean fromChangePass = true;
    PanZoomViewDraw nineImage = null;
    Animation shakeAnimation;
    PanZoomViewDraw oneImage = null;
    /**
     * Digits typed so far. It is kept in step with enteredDigits, copied into passwordField after
     * each tap, and cleared together with the list on a wrong entry.
     */
    String enteredPin = "";
    PanZoomViewDraw sevenImage = null;
    PanZoomViewDraw sixImage = null;
    String mainTag = "war_main";
    PanZoomViewDraw threeImage = null;
    /**
     * Holds the same digits as enteredPin, one string per tap.
     */
    ArrayList<String> enteredDigits = new ArrayList<String>();
    PanZoomViewDraw twoImage = null;
    PanZoomViewDraw zeroImage = null;
    /**
     * Read from the "snapshotss" preference, which defaults to 1. Only the value 0 lets repeated
     * failures open War_Camera.
     */
    int snapshotMode;
    private LinearLayout dateLayout;
    private TextView timeText;
    private TextView amPmText;
    private TextView dateText;
    /**
     * Set in initViews when the stored password has three characters or fewer, as the "123"
     * default does. Nothing here sets it back to false.
     */
    private boolean shortPassword;
    ToggleButton pinDot1;
    ToggleButton pinDot2;
    ToggleButton pinDot3;
    ToggleButton pinDot4;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the lock screen is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.round_round_layout);
        this.displayMetrics = new DisplayMetrics();
        // Screen size in pixels. The pre-draw listener in initViews reads it to scale the key
        // positions.
        this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        final Intent intent = this.getIntent();
        War_New_Photo_Activity.isReady = true;
        final ImageView setting = (ImageView) this.findViewById(R.id.setting);
        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(new SettingsClickListener());
        this.zeroLabel = (TextView) this.findViewById(R.id.zerotxtr);
        this.oneLabel = (TextView) this.findViewById(R.id.onetxtr);
        this.twoLabel = (TextView) this.findViewById(R.id.twotxtr);
        this.threeLabel = (TextView) this.findViewById(R.id.threetxtr);
        this.fourLabel = (TextView) this.findViewById(R.id.fourtxtr);
        this.fiveLabel = (TextView) this.findViewById(R.id.fivetxtr);
        this.sixLabel = (TextView) this.findViewById(R.id.sixtxtr);
        this.sevenLabel = (TextView) this.findViewById(R.id.seventxtr);
        this.eightLabel = (TextView) this.findViewById(R.id.eighttxtr);
        this.nineLabel = (TextView) this.findViewById(R.id.ninetxtr);
        // Extras are read only when the intent carries a bundle. Without one, the fields keep
        // their initial values: doOpenAct is false and fromChangePass is true. A bundle that lacks
        // those keys gives the reverse: doOpenAct true and fromChangePass false.
        if (intent.getExtras() != null) {
            this.answered = intent.getBooleanExtra("isAnswered", false);
            this.doOpenAct = intent.getBooleanExtra("doOpenAct", true);
            this.fromReset = intent.getBooleanExtra("isfromreset_round_round", false);
            this.newTheme = intent.getBooleanExtra("isnewtheme", false);
            this.fromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
        }
        // In photo-picking mode every digit label becomes a plus sign, because a tap there chooses
        // a picture rather than entering a digit.
        if (this.newTheme) {
            this.zeroLabel.setText("+");
            this.oneLabel.setText("+");
            this.twoLabel.setText("+");
            this.threeLabel.setText("+");
            this.fourLabel.setText("+");
            this.fiveLabel.setText("+");
            this.sixLabel.setText("+");
            this.sevenLabel.setText("+");
            this.eightLabel.setText("+");
            this.nineLabel.setText("+");
        }
        // Allows up to ten streams at once on the music stream. The load listener only records
        // that some sample has finished loading.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener());
        final AssetManager assets = this.getAssets();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();
        // Read before any key is tapped, because checkPassword consults it on every wrong entry.
        this.snapshotMode = this.prefs.getInt("snapshotss", 1);
        this.typeface = Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf");
        this.dateLayout = (LinearLayout) this.findViewById(R.id.ll_date);
        this.timeText = (TextView) this.findViewById(R.id.rnd_theme_txt_time);
        this.amPmText = (TextView) this.findViewById(R.id.rnd_theme_txt_AM_PM);
        this.dateText = (TextView) this.findViewById(R.id.rnd_theme_txt_date);
        this.titleText = (TextView) this.findViewById(R.id.rnd_theme_textview_titlelock);
        this.titleText.setTypeface(this.typeface);
        this.timeText.setTypeface(this.typeface);
        this.dateText.setTypeface(this.typeface);
        this.amPmText.setTypeface(this.typeface);
        // The date line is formatted with the device's default locale. Like the time below, it is
        // set once here and not refreshed while the screen stays open.
        this.dateText.setText(new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        final Calendar instance = Calendar.getInstance();
        // Twelve-hour clock: "hh" gives 01 to 12. The AM/PM marker is shown in its own view and
        // upper-cased, so it reads the same in locales that write it in lower case.
        final String timeNow = new SimpleDateFormat("hh:mm").format(instance.getTime());
        final String amPm = new SimpleDateFormat("aa").format(instance.getTime()).toUpperCase();
        this.timeText.setText(timeNow);
        this.amPmText.setText(amPm);
        // Read again at the start of initViews, which also derives shortPassword from it.
        this.password = this.prefs.getString("password", "123");
        this.prefsEditor = this.prefs.edit();
        (this.passwordField = (EditText) this.findViewById(R.id.lock_editText1)).setEnabled(false);
        // Must run before the keypad is usable, because it binds the tiles, the dots and the shake
        // animation that the listener and checkPassword use.
        this.initViews();
        // The optional background photo is decoded off the main thread and applied when the task
        // finishes.
        new BackgroundLoader().execute(new Void[0]);
    }

    /**
     * Re-reads the password, binds the ten photo tiles and schedules their ring layout for the
     * first draw. It then builds each tile's picture path and loads it, and finally attaches the
     * shared key listener, the dot toggles and the shake animation.
     */
    private void initViews() {
        this.password = this.prefs.getString("password", "123");
        this.prefsEditor = this.prefs.edit();
        if (this.password.length() <= 3) {
            this.shortPassword = true;
        }
        this.zeroImage = (PanZoomViewDraw) this.findViewById(R.id.img_zeror);
        this.oneImage = (PanZoomViewDraw) this.findViewById(R.id.img_oner);
        this.twoImage = (PanZoomViewDraw) this.findViewById(R.id.img_twor);
        this.threeImage = (PanZoomViewDraw) this.findViewById(R.id.img_threer);
        this.fourImage = (PanZoomViewDraw) this.findViewById(R.id.img_fourr);
        this.fiveImage = (PanZoomViewDraw) this.findViewById(R.id.img_fiver);
        this.sixImage = (PanZoomViewDraw) this.findViewById(R.id.img_sixr);
        this.sevenImage = (PanZoomViewDraw) this.findViewById(R.id.img_sevenr);
        this.eightImage = (PanZoomViewDraw) this.findViewById(R.id.img_eightr);
        this.nineImage = (PanZoomViewDraw) this.findViewById(R.id.img_ninieer);
        this.keypadLayout = (LinearLayout) this.findViewById(R.id.hertlin);
        // Two masks are in play. newMaskBitmap shapes the tiles and sets their size, while
        // maskBitmap is the fallback picture that loadImages gives a tile with no saved photo.
        final Bitmap newMaskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.mask_new_round);
        this.maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.mask_round);
        // Placement waits for the first pre-draw, when the layout has been measured. The listener
        // removes itself first, so the positions are applied once and not on every frame.
        this.keypadLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                War_Applock4th.this.keypadLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Positions are written against a 720 by 608 reference area, whose height is
                // 608/1280 of the screen height. On a 1080 by 1920 screen, newH = 608*1920/1280 =
                // 912, and newW = 720*1080/720 = 1080, which is the full width.
                final int newH = 608 * War_Applock4th.this.displayMetrics.heightPixels / 1280;
                final int newW = 720 * War_Applock4th.this.displayMetrics.widthPixels / 720;
                // Tile size is the mask bitmap's own pixel size and is not scaled; only the
                // margins follow the screen. Each label shares its image's params, so the text
                // sits exactly over its tile.
                final FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                // Key 0 sits near the middle of the ring. On the 1080 by 912 area above,
                // leftMargin = 308*1080/720 = 462 and topMargin = 233*912/608 = 349, because
                // integer division drops the half.
                params0.leftMargin = 308 * newW / 720;
                params0.topMargin = 233 * newH / 608;
                War_Applock4th.this.zeroImage.setLayoutParams(params0);
                War_Applock4th.this.zeroImage.setMask(newMaskBitmap);
                War_Applock4th.this.zeroLabel.setLayoutParams(params0);
                final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                // Keys 1 to 9 run clockwise around key 0. Key 1 is at the top, 3 at the right, 5
                // and 6 at the bottom, 8 at the left and 9 at the upper left.
                params1.leftMargin = 309 * newW / 720;
                params1.topMargin = 53 * newH / 608;
                War_Applock4th.this.oneImage.setLayoutParams(params1);
                War_Applock4th.this.oneImage.setMask(newMaskBitmap);
                War_Applock4th.this.oneLabel.setLayoutParams(params1);
                final FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params2.leftMargin = 429 * newW / 720;
                params2.topMargin = 97 * newH / 608;
                War_Applock4th.this.twoImage.setLayoutParams(params2);
                War_Applock4th.this.twoImage.setMask(newMaskBitmap);
                War_Applock4th.this.twoLabel.setLayoutParams(params2);
                final FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params3.leftMargin = 493 * newW / 720;
                params3.topMargin = 212 * newH / 608;
                War_Applock4th.this.threeImage.setLayoutParams(params3);
                War_Applock4th.this.threeImage.setMask(newMaskBitmap);
                War_Applock4th.this.threeLabel.setLayoutParams(params3);
                final FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params4.leftMargin = 471 * newW / 720;
                params4.topMargin = 334 * newH / 608;
                War_Applock4th.this.fourImage.setLayoutParams(params4);
                War_Applock4th.this.fourImage.setMask(newMaskBitmap);
                War_Applock4th.this.fourLabel.setLayoutParams(params4);
                final FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params5.leftMargin = 373 * newW / 720;
                params5.topMargin = 420 * newH / 608;
                War_Applock4th.this.fiveImage.setLayoutParams(params5);
                War_Applock4th.this.fiveImage.setMask(newMaskBitmap);
                War_Applock4th.this.fiveLabel.setLayoutParams(params5);
                final FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params6.leftMargin = 245 * newW / 720;
                params6.topMargin = 420 * newH / 608;
                War_Applock4th.this.sixImage.setLayoutParams(params6);
                War_Applock4th.this.sixImage.setMask(newMaskBitmap);
                War_Applock4th.this.sixLabel.setLayoutParams(params6);
                final FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params7.leftMargin = 146 * newW / 720;
                params7.topMargin = 334 * newH / 608;
                War_Applock4th.this.sevenImage.setLayoutParams(params7);
                War_Applock4th.this.sevenImage.setMask(newMaskBitmap);
                War_Applock4th.this.sevenLabel.setLayoutParams(params7);
                final FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params8.leftMargin = 124 * newW / 720;
                params8.topMargin = 212 * newH / 608;
                War_Applock4th.this.eightImage.setLayoutParams(params8);
                War_Applock4th.this.eightImage.setMask(newMaskBitmap);
                War_Applock4th.this.eightLabel.setLayoutParams(params8);
                final FrameLayout.LayoutParams params9 = new FrameLayout.LayoutParams(newMaskBitmap.getWidth(), newMaskBitmap.getHeight());
                params9.leftMargin = 188 * newW / 720;
                params9.topMargin = 97 * newH / 608;
                War_Applock4th.this.nineImage.setLayoutParams(params9);
                War_Applock4th.this.nineImage.setMask(newMaskBitmap);
                War_Applock4th.this.nineLabel.setLayoutParams(params9);
                // Returning true lets the current draw pass go ahead with the new params in place.
                return true;
            }
        });
        // Each key's photo lives at external storage /Android/data/<package>/ro_<digit>.png. The
        // same base names are stored in CropSettings.pngName when a key is tapped in photo-picking
        // mode, and onResume rebuilds these paths to reload the photos.
        this.zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_zero.png";
        this.zeroFile = new File(this.zeroPath);
        this.onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_one.png";
        this.oneFile = new File(this.onePath);
        this.twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_two.png";
        this.twoFile = new File(this.twoPath);
        this.threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_three.png";
        this.threeFile = new File(this.threePath);
        this.fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_four.png";
        this.fourFile = new File(this.fourPath);
        this.fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_five.png";
        this.fiveFile = new File(this.fivePath);
        this.sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_six.png";
        this.sixFile = new File(this.sixPath);
        this.sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_seven.png";
        this.sevenFile = new File(this.sevenPath);
        this.eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_eight.png";
        this.eightFile = new File(this.eightPath);
        this.ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_nine.png";
        this.nineFile = new File(this.ninePath);
        // Called after the File fields are set, since loadImages checks and decodes them.
        this.loadImages();
        // All ten tiles share keyListener; the listener tells them apart by view id.
        this.zeroImage.setOnClickListener(this.keyListener);
        this.oneImage.setOnClickListener(this.keyListener);
        this.twoImage.setOnClickListener(this.keyListener);
        this.threeImage.setOnClickListener(this.keyListener);
        this.fourImage.setOnClickListener(this.keyListener);
        this.fiveImage.setOnClickListener(this.keyListener);
        this.sixImage.setOnClickListener(this.keyListener);
        this.sevenImage.setOnClickListener(this.keyListener);
        this.eightImage.setOnClickListener(this.keyListener);
        this.nineImage.setOnClickListener(this.keyListener);
        this.pinDot1 = (ToggleButton) this.findViewById(R.id.tb1);
        this.pinDot2 = (ToggleButton) this.findViewById(R.id.tb2);
        this.pinDot3 = (ToggleButton) this.findViewById(R.id.tb3);
        this.pinDot4 = (ToggleButton) this.findViewById(R.id.tb4);
        this.dotsLayout = (LinearLayout) this.findViewById(R.id.ll_dots);
        // The shake runs on the dots after a wrong entry. Its end listener then redraws the dots
        // from the PIN, which is empty by that time.
        this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake);
        this.shakeAnimation.setAnimationListener(new ShakeEndListener());
    }

    /**
     * Maps the PIN length to how many of the four toggles are checked, filling from the left. For
     * example, a length of 2 checks the first two. A length above four matches no case and leaves
     * the dots as they were.
     */
    void updateDots() {
        switch (this.enteredPin.length()) {
            case 0: {
                this.pinDot1.setChecked(false);
                this.pinDot2.setChecked(false);
                this.pinDot3.setChecked(false);
                this.pinDot4.setChecked(false);
                break;
            }
            case 1: {
                this.pinDot1.setChecked(true);
                this.pinDot2.setChecked(false);
                this.pinDot3.setChecked(false);
                this.pinDot4.setChecked(false);
                break;
            }
            case 2: {
                this.pinDot1.setChecked(true);
                this.pinDot2.setChecked(true);
                this.pinDot3.setChecked(false);
                this.pinDot4.setChecked(false);
                break;
            }
            case 3: {
                this.pinDot1.setChecked(true);
                this.pinDot2.setChecked(true);
                this.pinDot3.setChecked(true);
                this.pinDot4.setChecked(false);
                break;
            }
            case 4: {
                this.pinDot1.setChecked(true);
                this.pinDot2.setChecked(true);
                this.pinDot3.setChecked(true);
                this.pinDot4.setChecked(true);
                break;
            }
        }
    }

    /**
     * Acts only once exactly four characters are in passwordField; shorter entries wait for more
     * taps. A match unlocks. A miss either shakes and clears, or, after enough misses with
     * snapshot mode 0, hands over to the camera screen.
     */
    private void checkPassword() {
        if (this.passwordField.getText().length() == 4) {
            if (this.passwordField.getText().toString().equals(this.password)) {
                // Unlocking needs both the matched package and the locked set from the service. It
                // removes that package from the set and closes this screen. If either is null, a
                // correct PIN leaves the screen and the entry as they are.
                if (MyAppLockService.class != null && MyAppLockService.matchedPackage != null) {
                    if (MyAppLockService.lockedPackages != null) {
                        MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
                        this.finish();
                    }
                }
            } else if (!this.passwordField.getText().toString().equals(this.password) && this.failedAttempts >= 3 && this.snapshotMode == 0) {
                this.failedAttempts = 0;
                this.startActivityForResult(new Intent(this, War_Camera.class), 999);
                this.finish();
            } else {
                // The field, the PIN string and the digit list are cleared together so the three
                // stay in step. The dots still show four filled until the shake ends and
                // ShakeEndListener calls updateDots.
                this.passwordField.setText("");
                this.enteredPin = "";
                this.enteredDigits.clear();
                this.dotsLayout.startAnimation(this.shakeAnimation);
                ++this.failedAttempts;
            }
        }
    }

    /**
     * Absolute paths of the ten key photos. initViews fills them, and loadImages decodes from
     * them.
     */
    String zeroPath;
    String onePath;
    String twoPath;
    String threePath;
    String fourPath;
    String fivePath;
    String sixPath;
    String sevenPath;
    String eightPath;
    String ninePath;

    /**
     * For each key, decodes its saved PNG and shows it with setImageBitmap. When no file exists,
     * it passes maskBitmap to the tile's setBitmap instead. The ten keys are handled one after
     * another in the same way.
     */
    public void loadImages() {
        if (this.zeroFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            // ARGB_8888 keeps eight bits per channel, alpha included.
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.zeroPath, options1);
            this.zeroImage.setImageBitmap(this.photoBitmap);
        } else {
            this.zeroImage.setBitmap(this.maskBitmap);
        }
        if (this.oneFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.onePath, options1);
            this.oneImage.setImageBitmap(this.photoBitmap);
        } else {
            this.oneImage.setBitmap(this.maskBitmap);
        }
        if (this.twoFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.twoPath, options1);
            this.twoImage.setImageBitmap(this.photoBitmap);
        } else {
            this.twoImage.setBitmap(this.maskBitmap);
        }
        if (this.threeFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.threePath, options1);
            this.threeImage.setImageBitmap(this.photoBitmap);
        } else {
            this.threeImage.setBitmap(this.maskBitmap);
        }
        if (this.fourFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.fourPath, options1);
            this.fourImage.setImageBitmap(this.photoBitmap);
        } else {
            this.fourImage.setBitmap(this.maskBitmap);
        }
        if (this.fiveFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.fivePath, options1);
            this.fiveImage.setImageBitmap(this.photoBitmap);
        } else {
            this.fiveImage.setBitmap(this.maskBitmap);
        }
        if (this.sixFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.sixPath, options1);
            this.sixImage.setImageBitmap(this.photoBitmap);
        } else {
            this.sixImage.setBitmap(this.maskBitmap);
        }
        if (this.sevenFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.sevenPath, options1);
            this.sevenImage.setImageBitmap(this.photoBitmap);
        } else {
            this.sevenImage.setBitmap(this.maskBitmap);
        }
        if (this.eightFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.eightPath, options1);
            this.eightImage.setImageBitmap(this.photoBitmap);
        } else {
            this.eightImage.setBitmap(this.maskBitmap);
        }
        if (this.nineFile.exists()) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.photoBitmap = BitmapFactory.decodeFile(this.ninePath, options1);
            this.nineImage.setImageBitmap(this.photoBitmap);
        } else {
            this.nineImage.setBitmap(this.maskBitmap);
        }
    }

    /**
     * In photo-picking mode, Back reports RESULT_CANCELED to the caller and closes this screen. On
     * the lock screen, finishAffinity closes this activity together with the activities below it
     * in the task that share its affinity.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        if (this.newTheme) {
            this.setResult(RESULT_CANCELED);
            this.finish();
            super.onBackPressed();
        } else {
            this.finishAffinity();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        v.getId();
    }

    /**
     * Sets soundLoaded as soon as any sample finishes loading, whatever status the pool reports.
     */
    class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
            War_Applock4th.this.soundLoaded = true;
        }
    }

    /**
     * Asks ActivityManager for the single top running task and reads the package of its base
     * activity. If that name does not contain this app's package name, the foreground task belongs
     * to another app, and the whole affinity is finished before the pause completes.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        final String packageName = ((ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).baseActivity.getPackageName();
        if (!packageName.contains(this.getPackageName())) {
            Log.d("asd", "ppp " + packageName);
            this.finishAffinity();
        }
        super.onPause();
    }

    /**
     * Releases the SoundPool, which was created in onCreate; the pool cannot be used after this
     * call.
     */
    @Override
    protected void onDestroy() {
        System.gc();
        this.soundPool.release();
        super.onDestroy();
    }

    /**
     * Handles only request code 1 with RESULT_OK and non-null data, which is the gallery pick
     * started by a key tap in photo-picking mode. The camera request 999 and canceled picks fall
     * through untouched.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            final Uri selectedImage = data.getData();
            // Asks the media provider for the DATA column, which holds the file path behind the
            // picked Uri.
            final String filePath[] = {MediaStore.Images.Media.DATA};
            final Cursor cursor = this.getContentResolver().query(selectedImage, filePath, null, null, null);
            // The Uri goes to the crop screen through the static CropSettings field, set before
            // the cursor is read.
            CropSettings.imageUri = selectedImage;
            // A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
            if (cursor != null) {
                final int column = cursor.getColumnIndex(filePath[0]);
                // pickedPath stays at its previous value when the cursor has no row or lacks the
                // column.
                if (cursor.moveToFirst() && column >= 0) this.pickedPath = cursor.getString(column);
                cursor.close();
            }
            // The crop screen opens with isFromMain set to true and camera set to "gallery".
            // CropSettings.pngName was already set at the tap to the ro_* name of that key.
            final Intent intent = new Intent(this, War_CropImgActivity.class);
            intent.putExtra("isFromMain", true);
            intent.putExtra("camera", "gallery");
            this.startActivity(intent);
        }
    }

    /**
     * Runs after onCreate and again whenever the screen returns, for example from the crop screen.
     * It re-decodes every ro_*.png that exists, so a newly saved key photo appears. Unlike
     * loadImages, it leaves a tile as it is when that tile's file is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // One options object serves all ten decodes below.
        final BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final String zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_zero.png";
        final File zeroFile = new File(zeroPath);
        if (zeroFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(zeroPath, options1);
            this.zeroImage.setImageBitmap(this.photoBitmap);
        }
        final String onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_one.png";
        final File oneFile = new File(onePath);
        if (oneFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(onePath, options1);
            this.oneImage.setImageBitmap(this.photoBitmap);
        }
        final String twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_two.png";
        final File twoFile = new File(twoPath);
        if (twoFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(twoPath, options1);
            this.twoImage.setImageBitmap(this.photoBitmap);
        }
        final String threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_three.png";
        final File threeFile = new File(threePath);
        if (threeFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(threePath, options1);
            this.threeImage.setImageBitmap(this.photoBitmap);
        }
        final String fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_four.png";
        final File fourFile = new File(fourPath);
        if (fourFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(fourPath, options1);
            this.fourImage.setImageBitmap(this.photoBitmap);
        }
        final String fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_five.png";
        final File fiveFile = new File(fivePath);
        if (fiveFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(fivePath, options1);
            this.fiveImage.setImageBitmap(this.photoBitmap);
        }
        final String sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_six.png";
        final File sixFile = new File(sixPath);
        if (sixFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(sixPath, options1);
            this.sixImage.setImageBitmap(this.photoBitmap);
        }
        final String sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_seven.png";
        final File sevenFile = new File(sevenPath);
        if (sevenFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(sevenPath, options1);
            this.sevenImage.setImageBitmap(this.photoBitmap);
        }
        final String eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_eight.png";
        final File eightFile = new File(eightPath);
        if (eightFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(eightPath, options1);
            this.eightImage.setImageBitmap(this.photoBitmap);
        }
        final String ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/ro_nine.png";
        final File nineFile = new File(ninePath);
        if (nineFile.exists()) {
            this.photoBitmap = BitmapFactory.decodeFile(ninePath, options1);
            this.nineImage.setImageBitmap(this.photoBitmap);
        }
    }

    /**
     * Handles for the ten photo paths, used by loadImages for its existence checks.
     */
    File zeroFile;
    File oneFile;
    File twoFile;
    File threeFile;
    File fourFile;
    File fiveFile;
    File sixFile;
    File sevenFile;
    File eightFile;
    File nineFile;

    /**
     * Opens the password reset screen and finishes this one, so this instance is not left behind
     * it in the back stack.
     */
    class SettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            War_Applock4th.this.startActivity(new Intent(War_Applock4th.this, ForgateAndResetPassword.class));
            War_Applock4th.this.finish();
        }
    }

    /**
     * Handles all ten key tiles. On the lock screen, each tap appends its digit to enteredDigits
     * and enteredPin and copies the PIN into passwordField. In photo-picking mode, it stores that
     * key's ro_* name in CropSettings.pngName and opens the image gallery with request code 1.
     */
    class KeypadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Cases are not in numeric order. Each tile id maps to one digit, and img_ninieer is
            // key 9.
            switch (view.getId()) {
                case R.id.img_eightr: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("8");
                        War_Applock4th.this.enteredPin += "8";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_eight";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_fiver: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("5");
                        War_Applock4th.this.enteredPin += "5";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_five";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_fourr: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("4");
                        War_Applock4th.this.enteredPin += "4";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_four";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_ninieer: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("9");
                        War_Applock4th.this.enteredPin += "9";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_nine";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_oner: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("1");
                        War_Applock4th.this.enteredPin += "1";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_one";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_sevenr: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("7");
                        War_Applock4th.this.enteredPin += "7";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_seven";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_sixr: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("6");
                        War_Applock4th.this.enteredPin += "6";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_six";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_threer: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("3");
                        War_Applock4th.this.enteredPin += "3";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_three";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                case R.id.img_twor: {
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredDigits.add("2");
                        War_Applock4th.this.enteredPin += "2";
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    } else {
                        CropSettings.pngName = "ro_two";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        break;
                    }
                }
                // Key 0 tests newTheme twice instead of using if/else, with the same effect:
                // exactly one of the two branches runs per tap.
                case R.id.img_zeror: {
                    if (War_Applock4th.this.newTheme) {
                        CropSettings.pngName = "ro_zero";
                        War_Applock4th.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                    if (!War_Applock4th.this.newTheme) {
                        War_Applock4th.this.enteredPin += "0";
                        War_Applock4th.this.enteredDigits.add("0");
                        War_Applock4th.this.passwordField.setText(War_Applock4th.this.enteredPin);
                        break;
                    }
                    break;
                }
            }
            // Both run after every tap, including in photo-picking mode, where the PIN stays
            // empty, so the dots stay clear and checkPassword returns at once. Dots are updated
            // first, so a fourth digit fills the last dot before the check clears the PIN.
            War_Applock4th.this.updateDots();
            War_Applock4th.this.checkPassword();
        }
    }

    /**
     * Loads the optional lock background on a worker thread and applies it on the main thread when
     * the work completes.
     */
    class BackgroundLoader extends AsyncTask<Void, Void, Void> {
        Bitmap backgroundBitmap;

        @Override
        protected Void doInBackground(final Void... params) {
            // Gives the worker thread a Looper only when it has none, so prepare is never called
            // twice on the same thread.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // The path is built from the application context's package name, while the decode
            // below uses the activity's. AsyncTask runs onPostExecute after doInBackground
            // returns, so lockBgFile is set by the time it is read there.
            War_Applock4th.this.lockBgFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock4th.this.getApplicationContext().getPackageName() + "/Background/lock4_bg.jpg");
            if (War_Applock4th.this.lockBgFile.exists()) {
                // When the file is absent, backgroundBitmap stays null and nothing is applied.
                this.backgroundBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + War_Applock4th.this.getPackageName() + "/Background/lock4_bg.jpg");
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Existence is checked again on the main thread before the decoded bitmap becomes the
            // root layout's background.
            if (War_Applock4th.this.lockBgFile.exists()) {
                War_Applock4th.this.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(this.backgroundBitmap));
            }
        }
    }

    /**
     * Redraws the dots when the shake ends. By then checkPassword has emptied enteredPin, so all
     * four dots clear.
     */
    class ShakeEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(final Animation animation) {
            War_Applock4th.this.updateDots();
        }

        @Override
        public void onAnimationRepeat(final Animation arg0) {
        }

        @Override
        public void onAnimationStart(final Animation arg0) {
        }
    }
}
