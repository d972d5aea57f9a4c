/*
 * Shows a four-digit PIN lock screen whose ten keys are masked picture tiles, each decoded from a
 * th_*.png file under the app's external-storage data folder and falling back to a shared hex
 * image, topped by a date and time header and a background image that an AsyncTask loads off the
 * main thread. Each key tap goes through DigitClickListener, which appends a digit to enteredPin,
 * the enteredDigits list and the disabled password field, then refreshes four dot toggles and
 * calls checkPassword. A matching four-digit entry removes MyAppLockService.matchedPackage from
 * MyAppLockService.lockedPackages and calls finishAffinity, while a wrong one clears the entry,
 * shakes the dots and counts the failure. When the "isnewtheme" extra is set, the same taps launch
 * an image picker, hand the pick to a crop screen through CropSettings statics, and onResume
 * redraws the tiles on return. onPause and onBackPressed close the screen when it leaves the
 * front.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Log;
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

import applock.suport.act.MyAppLockService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.CropSettings;

/**
 * The Activity is also the click listener for the backspace and clear buttons, while the ten
 * picture keys share the separate DigitClickListener.
 */
@SuppressLint("WrongConstant")
public class War_Applock2nd extends Activity implements View.OnClickListener
{

    /**
     * Set to true in onCreate; being static, it can be read without an instance of this activity.
     */
    public static boolean active = false;
    public static int savedState = 0;
    public static boolean firstLaunch = true;

    View dotsLayout;
    /**
     * Progress dots: updateDots checks the first n toggles for an entry of n digits, so a
     * four-digit PIN fills all four.
     */
    ToggleButton dotOne, dotTwo, dotThree, dotFour;

    /**
     * checkPassword reads this field, not enteredPin. onCreate disables it, so only the key
     * listener's setText calls change its text.
     */
    EditText passwordField;
    TextView labelZero, labelOne, labelTwo, labelThree, labelFour, labelFive,
            labelSix, labelSeven, labelEight, labelNine;
    private ImageButton backspaceButton;
    private ImageButton clearButton;
    /**
     * defaultBitmap is the hex fallback drawn on any key whose file is missing. thumbBitmap is one
     * holder that each decode overwrites, so after a load it points at the last tile decoded.
     */
    Bitmap defaultBitmap, thumbBitmap;
    String password, pathZero, pathOne, pathTwo, pathThree, pathFour,
            pathFive, pathSix, pathSeven, pathEight, pathNine, galleryPath;
    String mainName = "war_main";
    RelativeLayout rootLayout;
    /**
     * Built in initViews from the pathX strings. loadThumbnails tests these handles with exists()
     * to choose between the file and the fallback.
     */
    File fileZero, fileOne, fileTwo, fileThree, fileFour, fileFive, fileSix,
            fileSeven, fileEight, fileNine, themeBackgroundFile;
    SoundPool soundPool;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Request code for the ACTION_PICK gallery intent. onActivityResult only acts on results that
     * carry this code and RESULT_OK.
     */
    final private int pickRequestCode = 1;
    /**
     * Filled from intent extras in onCreate. soundLoaded is set instead by SoundLoadListener once
     * the pool reports a load.
     */
    boolean soundLoaded, isAnswered, openActivity, isNewTheme;
    /**
     * Defaults to true but is overwritten whenever the intent has any extras. For example, an
     * intent with only "isnewtheme" set reads this key as absent and gets false, while an intent
     * with no extras leaves it true.
     */
    boolean fromChangePass = true;

    boolean fromResetNewFace;

    Animation shakeAnimation;

    private LinearLayout dateLayout;
    private TextView dateText;
    private TextView timeText;
    private TextView ampmText;
    private boolean shortPassword;
    /**
     * Set to 1 by ForgateClickListener just before this activity finishes.
     */
    private int resetMode;
    /**
     * Read from the "snapshotss" preference with a default of 1. Only the value 0 lets
     * checkPassword start War_Camera after repeated wrong entries.
     */
    int snapshotMode;
    Typeface typeface;
    TextView titleText;

    /**
     * One listener instance is shared by all ten picture keys and tells them apart by view id.
     */
    View.OnClickListener keyListener = new DigitClickListener();

    boolean busy = false;

    /**
     * Holds one string per entered digit, alongside enteredPin. onClick uses its size to guard and
     * trim the backspace.
     */
    ArrayList<String> enteredDigits = new ArrayList<>();

    PanZoomViewDraw viewZero, viewFour, viewSeven, viewEight, viewOne,
            viewSix, viewNine, viewFive, viewThree, viewTwo;

    /**
     * Digits entered so far. updateDots uses its length to choose how many dots to check.
     */
    String enteredPin = "";

    /**
     * Counts wrong four-digit entries. checkPassword resets it to 0 only when it launches the
     * camera screen.
     */
    int selectedIndex = 0, failedAttempts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.new_face_theme_layout);

        if (AppConstants.debug) {

        }

        if (AppConstants.debug) {

        }
        // The extras read below change how key taps behave, so they must be read before any tap
        // can arrive.
        Intent intent = getIntent();
        War_Applock2nd.active = true;
        ImageView settingsButton = (ImageView) findViewById(R.id.setting);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setOnClickListener(new ForgateClickListener());

        labelZero = (TextView) findViewById(R.id.tzero);
        labelOne = (TextView) findViewById(R.id.tone);
        labelTwo = (TextView) findViewById(R.id.ttwo);
        labelThree = (TextView) findViewById(R.id.tthree);
        labelFour = (TextView) findViewById(R.id.tfour);
        labelFive = (TextView) findViewById(R.id.tfive);
        labelSix = (TextView) findViewById(R.id.tsix);
        labelSeven = (TextView) findViewById(R.id.tseven);
        labelEight = (TextView) findViewById(R.id.teight);
        labelNine = (TextView) findViewById(R.id.tnine);

        if (intent.getExtras() != null)
        {
            // These defaults only apply when the intent has extras. Without extras the fields keep
            // their declared values: false for most, true for fromChangePass.
            isAnswered = intent.getBooleanExtra("isAnswered", false);
            openActivity = intent.getBooleanExtra("doOpenAct", true);
            fromResetNewFace = intent.getBooleanExtra("isfromreset_newface", false);
            isNewTheme = intent.getBooleanExtra("isnewtheme", false);
            fromChangePass = intent.getBooleanExtra("isfromchange_pass", false);

        }

        // Theme mode labels every key with "+" because a tap there picks an image instead of
        // entering that digit.
        if (isNewTheme)
        {

            labelZero.setText("+");
            labelOne.setText("+");
            labelTwo.setText("+");
            labelThree.setText("+");
            labelFour.setText("+");
            labelFive.setText("+");
            labelSix.setText("+");
            labelSeven.setText("+");
            labelEight.setText("+");
            labelNine.setText("+");
        }

        // The pool allows up to 10 simultaneous streams on the music stream. The load listener
        // records when any sample finishes loading and ignores the status argument.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener());

        AssetManager assetManager = getAssets();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        // Read once at creation, so a change to the preference takes effect the next time this
        // screen is created.
        snapshotMode = prefs.getInt("snapshotss", 1);

        typeface = Typeface.createFromAsset(assetManager, "fonts/AvenirLTStd-Medium.otf");

        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
        titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

        titleText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        dateText.setTypeface(typeface);
        ampmText.setTypeface(typeface);

        // The date and time are formatted once, here. The shown code never refreshes them, so they
        // show the moment the screen was created.
        dateText.setText(new SimpleDateFormat("EEE, MMMM dd", Locale
                .getDefault()).format(Calendar.getInstance().getTime()));
        Calendar c = Calendar.getInstance();
        // "hh" is the 12-hour clock and "aa" the AM/PM marker, uppercased below. For example,
        // 14:05 shows as "02:05" with "PM".
        String currentTimeString = new SimpleDateFormat("hh:mm").format(c
                .getTime());

        String currentAMPMString = new SimpleDateFormat("aa").format(c
                .getTime()).toUpperCase();

        timeText.setText(currentTimeString);
        ampmText.setText(currentAMPMString);

        // Falls back to "123" when no "password" preference is stored. initViews reads the same
        // key again.
        password = prefs.getString("password", "123");
        editor = prefs.edit();

        passwordField = (EditText) findViewById(R.id.lock_editText1);

        // Disabled so that only the picture keys can change its text and the keyboard does not
        // take input.
        passwordField.setEnabled(false);
        backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
        clearButton = (ImageButton) findViewById(R.id.ib_clear);

        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);

        // Must run before BackgroundLoader and before any tap: it assigns the key views and files
        // that onResume, the listeners and checkPassword use.
        initViews();

        // Decodes the background off the main thread. The result is applied in onPostExecute on
        // the main thread.
        new BackgroundLoader().execute(new Void[0]);

    }

    private void initViews()
    {
        password = prefs.getString("password", "123");
        editor = prefs.edit();

        // shortPassword becomes true for a stored value of three characters or fewer, which
        // includes the "123" default.
        if (password.length() <= 3) shortPassword = true;

        ImageButton themeLittleButton = (ImageButton) findViewById(R.id.th_one);

        viewZero = (PanZoomViewDraw) findViewById(R.id.img_zero);
        viewOne = (PanZoomViewDraw) findViewById(R.id.img_one);
        viewTwo = (PanZoomViewDraw) findViewById(R.id.img_two);
        viewThree = (PanZoomViewDraw) findViewById(R.id.img_three_new);
        viewFour = (PanZoomViewDraw) findViewById(R.id.img_four);
        viewFive = (PanZoomViewDraw) findViewById(R.id.img_five);
        viewSix = (PanZoomViewDraw) findViewById(R.id.img_six);
        viewSeven = (PanZoomViewDraw) findViewById(R.id.img_seven);
        viewEight = (PanZoomViewDraw) findViewById(R.id.img_eight);
        viewNine = (PanZoomViewDraw) findViewById(R.id.img_nine);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);

        // One mask bitmap is shared by all ten key views.
        Bitmap mask = BitmapFactory.decodeResource(getResources(),
                R.drawable.mask_2);

        defaultBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.hex_image);

        viewZero.setMask(mask);

        viewOne.setMask(mask);

        viewTwo.setMask(mask);

        viewThree.setMask(mask);

        viewFour.setMask(mask);

        viewFive.setMask(mask);

        viewSix.setMask(mask);

        viewSeven.setMask(mask);

        viewEight.setMask(mask);

        viewNine.setMask(mask);

        // Each key image lives at <external storage>/Android/data/<package>/th_<name>.png. The
        // stems match the CropSettings.pngName values that DigitClickListener sets for each key.
        pathZero = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/th_zero.png";
        fileZero = new File(pathZero);

        pathOne = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/th_one.png";
        fileOne = new File(pathOne);

        pathTwo = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/th_two.png";
        fileTwo = new File(pathTwo);

        pathThree = Environment.getExternalStorageDirectory()
                + "/Android/data/" + getApplicationContext().getPackageName()
                + "/th_three.png";
        fileThree = new File(pathThree);

        pathFour = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/th_four.png";
        fileFour = new File(pathFour);

        pathFive = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/th_five.png";
        fileFive = new File(pathFive);

        pathSix = Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/th_six.png";
        fileSix = new File(pathSix);

        pathSeven = Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/th_seven.png";
        fileSeven = new File(pathSeven);

        pathEight = Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/th_eight.png";
        fileEight = new File(pathEight);

        pathNine = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/th_nine.png";
        fileNine = new File(pathNine);

        // Called after all ten File handles exist, because it tests each of them.
        loadThumbnails();

        viewZero.setOnClickListener(keyListener);
        viewOne.setOnClickListener(keyListener);
        viewTwo.setOnClickListener(keyListener);
        viewThree.setOnClickListener(keyListener);
        viewFour.setOnClickListener(keyListener);
        viewFive.setOnClickListener(keyListener);
        viewSix.setOnClickListener(keyListener);
        viewSeven.setOnClickListener(keyListener);
        viewEight.setOnClickListener(keyListener);
        viewNine.setOnClickListener(keyListener);

        dotOne = (ToggleButton) findViewById(R.id.tb1);
        dotTwo = (ToggleButton) findViewById(R.id.tb2);
        dotThree = (ToggleButton) findViewById(R.id.tb3);
        dotFour = (ToggleButton) findViewById(R.id.tb4);

        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

        // The listener resets the dots when the shake ends, after checkPassword has already
        // cleared enteredPin.
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.shake);
        shakeAnimation.setAnimationListener(new ShakeEndListener());
    }

    /**
     * Maps the entry length 0 to 4 onto the dots. Any other length reaches the default branch and
     * leaves the dots as they were.
     */
    void updateDots()
    {

        switch (enteredPin.length())
        {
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

            case 0:

                dotOne.setChecked(false);
                dotTwo.setChecked(false);
                dotThree.setChecked(false);
                dotFour.setChecked(false);

                break;

            case 4:

                dotOne.setChecked(true);
                dotTwo.setChecked(true);
                dotThree.setChecked(true);
                dotFour.setChecked(true);

                break;

            default:
                break;
        }

    }

    /**
     * For each key, decodes its PNG as ARGB_8888 when the file exists and passes it to
     * setImageBitmap; otherwise it passes the shared defaultBitmap to setBitmap.
     */
    public void loadThumbnails()
    {
        if (fileZero.exists())
        {
            // ARGB_8888 keeps full colour and alpha, so the masked tile keeps its transparent
            // edges.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathZero, o);
            viewZero.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewZero.setBitmap(defaultBitmap);
        }
        if (fileOne.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathOne, o);
            viewOne.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewOne.setBitmap(defaultBitmap);
        }
        if (fileTwo.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathTwo, o);
            viewTwo.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewTwo.setBitmap(defaultBitmap);
        }
        if (fileThree.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathThree, o);
            viewThree.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewThree.setBitmap(defaultBitmap);
        }
        if (fileFour.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathFour, o);
            viewFour.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewFour.setBitmap(defaultBitmap);
        }
        if (fileFive.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathFive, o);
            viewFive.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewFive.setBitmap(defaultBitmap);
        }
        if (fileSix.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathSix, o);
            viewSix.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewSix.setBitmap(defaultBitmap);
        }
        if (fileSeven.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathSeven, o);
            viewSeven.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewSeven.setBitmap(defaultBitmap);
        }
        if (fileEight.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathEight, o);
            viewEight.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewEight.setBitmap(defaultBitmap);
        }
        if (fileNine.exists())
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(pathNine, o);
            viewNine.setImageBitmap(thumbBitmap);
        }
        else
        {
            viewNine.setBitmap(defaultBitmap);
        }

    }

    /**
     * Acts only on a four-character field, so entries of one to three digits pass through with no
     * effect.
     */
    @SuppressLint("NewApi")
    private void checkPassword()
    {

        if (passwordField.getText().length() == 4)
        {
            // On a match, the lock service's current package is removed from its locked list
            // before finishAffinity closes this screen. If either service field is null, nothing
            // here changes and the entry stays as it is.
            if (passwordField.getText().toString().equals(password))
            {

                if (MyAppLockService.class != null && MyAppLockService.matchedPackage != null && MyAppLockService.lockedPackages != null)
                {
                    MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
                    finishAffinity();

                }
            }
            else if (!passwordField.getText().toString().equals(password) && failedAttempts >= 3 && snapshotMode == 0)
            {
                failedAttempts = 0;
                startActivityForResult(new Intent(this, War_Camera.class), 999);
                finish();
            }
            else
            {
                // Clears the field, enteredPin and enteredDigits together, so a new attempt starts
                // from an empty state. The dots stay filled until the shake ends and
                // ShakeEndListener redraws them.
                passwordField.setText("");
                enteredPin = "";
                enteredDigits.clear();
                dotsLayout.startAnimation(shakeAnimation);
                failedAttempts++;

            }
        }
    }

    @SuppressLint("NewApi") @Override
    public void onBackPressed()
    {
        // In theme mode the caller gets RESULT_CANCELED and this screen closes. Otherwise finishAffinity
        // closes the whole task, so Back does not reveal whatever sat beneath the lock.
        if (isNewTheme)
        {
            setResult(RESULT_CANCELED);
            finish();

            super.onBackPressed();
        }
        else
        {
            finishAffinity();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {

        // Backspace falls through into the clear case, so both buttons remove just one digit.
        switch (v.getId())
        {
            case R.id.ib_backspace:

            case R.id.ib_clear:

                // The empty-list guard stops remove(size() - 1) from failing with index -1 when
                // nothing has been entered.
                if (!enteredDigits.isEmpty())
                {

                    // The pattern ".$" matches the final character, so "483" becomes "48".
                    enteredPin = enteredPin.replaceFirst(".$", "");

                    enteredDigits.remove(enteredDigits.size() - 1);

                    updateDots();
                }
                break;

            default:
                break;
        }

    }

    @SuppressWarnings({"deprecation", "unused"}) @SuppressLint("NewApi")
    @Override
    protected void onPause()
    {
        // getRunningTasks(1) returns at most one task, the one in front, and get(0) takes it.
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Close the lock screen when a task of another app is in front.
        RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
        String packageName = foregroundTaskInfo.baseActivity.getPackageName();
        // contains is a substring test, so any package whose name includes this app's package name
        // counts as this app and does not trigger the close.
        if (!packageName.contains(getPackageName()))
        {
            Log.d("asd", "ppp " + packageName);
            finishAffinity();
        }
        super.onPause();
    }

    /**
     * Redraws the dots once the shake ends. By then checkPassword has already emptied enteredPin,
     * so all four dots clear together after the animation.
     */
    class ShakeEndListener implements Animation.AnimationListener
    {

        @Override
        public void onAnimationStart(Animation animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {

            updateDots();
        }

    }

    /**
     * A raw AsyncTask: doInBackground and onPostExecute pass the work to loadBackground and
     * showBackground with casts to Void.
     */
    @SuppressWarnings("unchecked")
    class BackgroundLoader extends AsyncTask
    {

        Bitmap background;

        @Override
        protected Void doInBackground(Object[] params)
        {
            return loadBackground((Void[]) params);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Object result)
        {

            showBackground((Void) result);
        }

        protected Void loadBackground(Void... params)
        {
            // Prepares a Looper for the worker thread if it has none, and leaves an existing one
            // in place.
            if (Looper.myLooper() == null) Looper.prepare();

            // themeBackgroundFile is assigned on the worker thread and read again in
            // showBackground on the main thread, so it must be set before doInBackground returns.
            themeBackgroundFile = new File(Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/Background/lock2_bg.jpg");
            // The decoded bitmap is kept in the task's field because doInBackground returns null
            // instead of a result.
            if (themeBackgroundFile.exists()) background = BitmapFactory.decodeFile(Environment
                    .getExternalStorageDirectory()
                    + "/Android/data/"
                    + getPackageName()
                    + "/Background/lock2_bg.jpg");
            return null;
        }

        /**
         * setBackground requires API level 16, hence the JELLY_BEAN annotation. The background is
         * applied only when the file still exists.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        protected void showBackground(Void result)
        {
            super.onPostExecute(result);
            if (themeBackgroundFile.exists()) findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(background));

        }
    }

    @SuppressWarnings("deprecation")
    class SoundLoadListener implements SoundPool.OnLoadCompleteListener
    {

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
        {

            // The flag is set once any sample finishes loading; the sample id and status are not
            // checked.
            soundLoaded = true;
        }
    }

    @Override
    protected void onDestroy()
    {
        // System.gc is only a hint to the runtime. Releasing the pool frees its native resources
        // before the activity is destroyed.
        System.gc();
        soundPool.release();
        super.onDestroy();

    }

    /**
     * Bound to the settings icon: it opens ForgateAndResetPassword and finishes this lock screen.
     */
    class ForgateClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {

            resetMode = 1;
            startActivity(new Intent(War_Applock2nd.this, ForgateAndResetPassword.class));
            finish();
        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick with request code 1 and non-null data goes on to the crop screen.
        // A cancelled pick and the camera's 999 code are ignored here.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && intent != null)
        {
            Uri pickedImage = intent.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);

            // CropSettings carries the picked Uri and the pngName chosen at tap time to
            // War_CropImgActivity through static fields, not intent extras.
            CropSettings.imageUri = pickedImage;

            // A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
            if (cursor != null) {
                int column = cursor.getColumnIndex(filePath[0]);
                if (cursor.moveToFirst() && column >= 0) galleryPath = cursor.getString(column);
                cursor.close();
            }
            // Started with startActivity, not for a result. The new tile appears when this
            // activity resumes and onResume decodes the files again.
            Intent i = new Intent(War_Applock2nd.this, War_CropImgActivity.class);
            i.putExtra("isFromMain", true);
            i.putExtra("camera", "gallery");
            startActivity(i);

        }

    }

    /**
     * Decodes again each key file that exists. Unlike loadThumbnails there is no fallback here, so
     * a key without a file keeps whatever image it already had. The local path strings shadow the
     * pathX fields of the same names.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // On first start this follows onCreate, so each existing file is decoded twice: once in
        // loadThumbnails and once here.
        String pathZero = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_zero.png";
        File fCheck = new File(pathZero);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathZero, o);
            viewZero.setImageBitmap(thumbBitmap);
        }

        String pathOne = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_one.png";
        fCheck = new File(pathOne);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathOne, o);
            viewOne.setImageBitmap(thumbBitmap);
        }

        String pathTwo = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_two.png";
        fCheck = new File(pathTwo);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathTwo, o);
            viewTwo.setImageBitmap(thumbBitmap);
        }

        String pathThree = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_three.png";
        fCheck = new File(pathThree);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathThree, o);
            viewThree.setImageBitmap(thumbBitmap);
        }

        String pathFour = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_four.png";
        fCheck = new File(pathFour);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathFour, o);
            viewFour.setImageBitmap(thumbBitmap);
        }

        String pathFive = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_five.png";
        fCheck = new File(pathFive);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathFive, o);
            viewFive.setImageBitmap(thumbBitmap);
        }

        String pathSix = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_six.png";
        fCheck = new File(pathSix);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathSix, o);
            viewSix.setImageBitmap(thumbBitmap);
        }

        String pathSeven = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_seven.png";
        fCheck = new File(pathSeven);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathSeven, o);
            viewSeven.setImageBitmap(thumbBitmap);
        }

        String pathEight = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_eight.png";
        fCheck = new File(pathEight);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathEight, o);
            viewEight.setImageBitmap(thumbBitmap);
        }

        String pathNine = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/th_nine.png";
        fCheck = new File(pathNine);
        if (fCheck.exists())
        {
            thumbBitmap = BitmapFactory.decodeFile(pathNine, o);
            viewNine.setImageBitmap(thumbBitmap);
        }

    }


    /**
     * Handles every picture key. The branch is chosen per tap from isNewTheme, then updateDots and
     * checkPassword run after every tap, theme taps included.
     */
    class DigitClickListener implements View.OnClickListener
    {

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v)
        {

            switch (v.getId())
            {

                // In theme mode a tap picks a gallery image for that key instead of entering a
                // digit. pngName is the file stem, so this key's image ends up read back as
                // th_zero.png.
                case R.id.img_zero:
                    // Two ifs here have the same effect as the if/else used for the other keys,
                    // since nothing between them changes isNewTheme.
                    if (isNewTheme)
                    {

                        CropSettings.pngName = "th_zero";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);

                    }

                    if (!isNewTheme)
                    {
                        // The digit goes into enteredPin and enteredDigits together, and the field
                        // is set from enteredPin, so all three stay the same length.
                        enteredPin += "0";
                        enteredDigits.add("0");
                        passwordField.setText(enteredPin);

                    }

                    break;

                case R.id.img_one:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_one";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("1");
                        enteredPin += "1";
                        passwordField.setText(enteredPin);
                    }
                    break;

                case R.id.img_two:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_two";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("2");
                        enteredPin += "2";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_three_new:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_three";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("3");
                        enteredPin += "3";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_four:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_four";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("4");
                        enteredPin += "4";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_five:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_five";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("5");
                        enteredPin += "5";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_six:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_six";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("6");
                        enteredPin += "6";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_seven:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_seven";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("7");
                        enteredPin += "7";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_eight:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_eight";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                    }
                    else
                    {
                        enteredDigits.add("8");
                        enteredPin += "8";
                        passwordField.setText(enteredPin);
                    }
                    break;
                case R.id.img_nine:
                    if (isNewTheme)
                    {
                        CropSettings.pngName = "th_nine";
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);

                    }
                    else
                    {
                        enteredDigits.add("9");
                        enteredPin += "9";
                        passwordField.setText(enteredPin);
                    }
                    break;
                default:
                    break;

            }
            // updateDots runs before checkPassword, so the fourth dot lights before a wrong entry
            // starts the shake. In theme mode enteredPin stays empty, so the dots stay clear and
            // checkPassword finds no four-digit entry to check.
            updateDots();
            checkPassword();
        }
    }
}
