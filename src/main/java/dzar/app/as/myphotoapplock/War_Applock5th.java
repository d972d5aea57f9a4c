/*
 * PIN lock screen that shows the current time and date and a 3-by-4 keypad whose key faces are
 * tiles cut from a stored photo, over a blurred copy of the same photo. Digit presses append to
 * enteredPin and enteredHistory, copy the PIN into the disabled passwordField, then run updateDots
 * and checkPassword. Once four characters are entered they are compared with the stored "password"
 * preference. A match either reports theme 5 to the caller or removes the matched package from the
 * service's locked collection and closes; a miss shakes the dots and counts toward opening the
 * camera activity. In onCreate, prefs and the key views must be set up before initViews, and
 * splitBackgroundIntoTiles must run before Util.tileBitmaps is read.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import applock.suport.act.MyAppLockService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.CropSettings;

/**
 * The activity is itself the click listener for the clear and backspace keys; digit keys use
 * keypadListener instead.
 */
public class War_Applock5th extends Activity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to send a picked image on to the crop screen.
     */
    private final int REQUEST_PICK_IMAGE = 200;
    public static int lockCounter = 0;
    public static boolean isLockEnabled = true;
    TextView backspaceButton;
    EditText passwordField;
    Bitmap background;
    TextView key1;
    TextView key2;
    TextView key3;
    TextView key4;
    TextView key5;
    Animation shakeAnimation;
    TextView clearButton;
    /**
     * Wrong four-digit entries counted by this instance; only the camera branch of checkPassword
     * resets it to zero.
     */
    int wrongAttempts;
    /**
     * Stored PIN, read in both onCreate and initViews, falling back to "123" when nothing is
     * saved.
     */
    String password;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    TextView key0;
    ToggleButton pinDot1;
    ToggleButton pinDot2;
    ToggleButton pinDot3;
    ToggleButton pinDot4;
    View dotsLayout;
    LinearLayout rootLayout;

    TextView key6;
    private LinearLayout dateLayout;
    TextView key9;
    TextView key8;
    TextView key7;
    private TextView timeText;
    private TextView amPmText;
    private TextView dateText;
    TextView titleText;

    boolean isAnswered;
    boolean shouldOpenAct;
    boolean isNewTheme;
    boolean isResetFlow;
    /**
     * Stays true only when the launching intent has no extras; any extras bundle replaces it with
     * the extra's value or false.
     */
    boolean isFromChangePass = true;
    private boolean isShortPassword;
    Typeface font;
    /**
     * Read from the "snapshotss" preference with a default of 1; only the value 0 lets
     * checkPassword open the camera.
     */
    int snapshotMode;


    /**
     * Runs on an AsyncTask worker thread and gives that thread a Looper if it lacks one; nothing
     * comes back to the activity.
     */
    class LooperPrepareTask extends AsyncTask {
        LooperPrepareTask() {
        }

        protected Void prepareLooper(Void... params) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            return null;
        }

        protected void finishPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because onCreate starts the task with an empty Void array.
            return prepareLooper((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            finishPostExecute((Void) result);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.war_activity_them6th);
            // Extras are read only when a bundle is present; otherwise every flag keeps its field
            // default.
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                isAnswered = intent.getBooleanExtra("isAnswered", false);
                shouldOpenAct = intent.getBooleanExtra("doOpenAct", true);
                isNewTheme = intent.getBooleanExtra("isnewtheme", false);
                isResetFlow = intent.getBooleanExtra("isFromReset_without_round_reset", false);
                isFromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
            }
            ImageView settingsButton = (ImageView) findViewById(R.id.setting);
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new ForgotPasswordClickListener());
            AssetManager assets = getAssets();
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor = prefs.edit();
            snapshotMode = prefs.getInt("snapshotss", 1);

            font = Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf");
            dateLayout = (LinearLayout) findViewById(R.id.ll_date);
            timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
            amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
            dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
            titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
            titleText.setTypeface(font);
            timeText.setTypeface(font);
            dateText.setTypeface(font);
            amPmText.setTypeface(font);
            // The day and month names follow the default locale; the hh:mm and aa patterns below
            // give a 12-hour time with a separate AM/PM marker.
            dateText.setText(new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
            Calendar instance = Calendar.getInstance();
            String timeNow = new SimpleDateFormat("hh:mm").format(instance.getTime());

            String amPm = new SimpleDateFormat("aa").format(instance.getTime());
            timeText.setText(timeNow);
            amPmText.setText(amPm);
            password = prefs.getString("password", "123");
            prefsEditor = prefs.edit();
            passwordField = (EditText) findViewById(R.id.lock_editText1);
            // Disabled so the soft keyboard cannot edit it; its text changes only through the
            // keypad listener and checkPassword.
            passwordField.setEnabled(false);
            rootLayout = (LinearLayout) findViewById(R.id.rel1);
            key1 = (TextView) findViewById(R.id.imageView1);
            key2 = (TextView) findViewById(R.id.imageView2);
            key3 = (TextView) findViewById(R.id.imageView3);
            key4 = (TextView) findViewById(R.id.imageView4);
            key5 = (TextView) findViewById(R.id.imageView5);
            key6 = (TextView) findViewById(R.id.imageView6);
            key7 = (TextView) findViewById(R.id.ImageView7);
            key8 = (TextView) findViewById(R.id.ImageView8);
            key9 = (TextView) findViewById(R.id.ImageView9);
            clearButton = (TextView) findViewById(R.id.ImageView10);
            key0 = (TextView) findViewById(R.id.ImageView11);
            backspaceButton = (TextView) findViewById(R.id.ImageView12);
            key1.setTypeface(font);
            key2.setTypeface(font);
            key3.setTypeface(font);
            key4.setTypeface(font);
            key5.setTypeface(font);
            key6.setTypeface(font);
            key7.setTypeface(font);
            key8.setTypeface(font);
            key9.setTypeface(font);
            clearButton.setTypeface(font);
            key0.setTypeface(font);
            backspaceButton.setTypeface(font);
            // Must come after the key lookups, because it attaches listeners to those views and
            // reads prefs.
            initViews();
            new LooperPrepareTask().execute(new Void[0]);

                // Photo saved for this theme under the app's folder in external storage;
                // decodeFile gives null when the file is missing or unreadable.
                background = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/" + "lock5_bg.jpg");
            // No photo saved there (the start could not write it): the theme's bundled default.
            if (background == null)
                background = Util.defaultBackground(assets, 5);
            // Fills Util.tileBitmaps with twelve tiles in row-major order, so indexes 0 to 11 line
            // up with keys 1 to 9, clear, 0 and backspace as placed below.
            splitBackgroundIntoTiles();
            ArrayList<Bitmap> tiles = Util.tileBitmaps;
            key1.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(0))));
            key2.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(1))));
            key3.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(2))));
            key4.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(3))));
            key5.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(4))));
            key6.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(5))));
            key7.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(6))));
            key8.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(7))));
            key9.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(8))));
            clearButton.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(9))));
            key0.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(10))));
            backspaceButton.setBackgroundDrawable(new BitmapDrawable(roundCorners(tiles.get(11))));

            // The root gets the whole photo blurred, while the keys show sharp, rounded pieces of
            // it.
            rootLayout.setBackgroundDrawable(new BitmapDrawable(blurBitmap(background)));
    }



    /**
     * Re-reads the PIN, routes clear and backspace to onClick and the ten digit keys to
     * keypadListener, and looks up the dot toggles and the shake animation that later methods rely
     * on.
     */
    private void initViews() {
        password = prefs.getString("password", "123");
        prefsEditor = prefs.edit();
        // A stored PIN of three or fewer characters, such as the default "123", sets
        // isShortPassword.
        if (password.length() <= 3) {
            isShortPassword = true;
        }
        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        key1.setOnClickListener(keypadListener);
        key2.setOnClickListener(keypadListener);
        key3.setOnClickListener(keypadListener);
        key4.setOnClickListener(keypadListener);
        key5.setOnClickListener(keypadListener);
        key6.setOnClickListener(keypadListener);
        key7.setOnClickListener(keypadListener);
        key8.setOnClickListener(keypadListener);
        key9.setOnClickListener(keypadListener);
        key0.setOnClickListener(keypadListener);
        pinDot1 = (ToggleButton) findViewById(R.id.tb1);
        pinDot2 = (ToggleButton) findViewById(R.id.tb2);
        pinDot3 = (ToggleButton) findViewById(R.id.tb3);
        pinDot4 = (ToggleButton) findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // When the shake ends, the dots are redrawn, so after a clear they all show empty.
        shakeAnimation.setAnimationListener(new ShakeAnimationListener());
    }

    /**
     * Field initializers run when the activity is constructed, so this listener already exists
     * when initViews attaches it in onCreate.
     */
    View.OnClickListener keypadListener = new KeypadClickListener();
    /**
     * Digits typed so far. enteredHistory holds one entry per digit, and the clear and backspace
     * keys test it to see whether anything has been typed.
     */
    String enteredPin = "";

    class KeypadClickListener implements View.OnClickListener {
        KeypadClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Every digit key appends its digit to both enteredPin and enteredHistory, then shows
            // the PIN in passwordField; an unknown id adds nothing.
            switch (view.getId()) {
                case R.id.ImageView11:
                    enteredPin = enteredPin + "0";
                    enteredHistory.add("0");
                    passwordField.setText(enteredPin);
                    break;
                case R.id.ImageView7:
                    enteredHistory.add("7");
                    enteredPin += "7";
                    passwordField.setText(enteredPin);
                    break;
                case R.id.ImageView8:
                    enteredHistory.add("8");
                    enteredPin += "8";
                    passwordField.setText(enteredPin);
                    break;
                case R.id.ImageView9:
                    enteredHistory.add("9");
                    enteredPin += "9";
                    passwordField.setText(enteredPin);
                    break;
                case R.id.imageView1:
                    enteredHistory.add("1");
                    enteredPin += "1";
                    passwordField.setText(enteredPin);
                    break;
                case R.id.imageView2:
                    enteredHistory.add("2");
                    enteredPin += "2";
                    passwordField.setText(enteredPin);
                    break;

                case R.id.imageView3:
                    enteredHistory.add("3");
                    enteredPin += "3";
                    passwordField.setText(enteredPin);
                    break;

                case R.id.imageView4:
                    enteredHistory.add("4");
                    enteredPin += "4";
                    passwordField.setText(enteredPin);
                    break;

                case R.id.imageView5:
                    enteredHistory.add("5");
                    enteredPin += "5";
                    passwordField.setText(enteredPin);
                    break;

                case R.id.imageView6:
                    enteredHistory.add("6");
                    enteredPin += "6";
                    passwordField.setText(enteredPin);
                    break;

                default:
                    break;

            }

            // The dots are refreshed before the check; if the check then wipes a wrong entry, the
            // shake's end callback refreshes them again.
            updateDots();
            checkPassword();
        }
    }

    /**
     * Lights as many dots as enteredPin has characters; a length above four matches no case and
     * leaves the dots unchanged.
     */
    void updateDots() {
        switch (enteredPin.length()) {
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

    /**
     * Reads passwordField rather than enteredPin; the two agree after each digit press because the
     * field is set from enteredPin. Nothing happens below four characters; for example, with
     * "1234" stored, pressing 1, 2, 3 and 4 takes the match branch.
     */
    private void checkPassword() {
        if (passwordField.getText().length() == 4) {
            if (passwordField.getText().toString().equals(password)) {
                // In theme-preview mode, a correct PIN records theme 5 in the service and returns
                // RESULT_OK to the caller.
                if (isNewTheme) {
                    MyAppLockService.lockTheme = 5;
                    setResult(RESULT_OK);
                    finish();
                } else if(MyAppLockService.class != null && MyAppLockService.matchedPackage != null && MyAppLockService.lockedPackages != null){
                    MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
                    finish();
                }
            } else if (passwordField.getText().toString().equals(password)==false && wrongAttempts >= 3 && snapshotMode == 0) {
                wrongAttempts = 0;
                Intent intent = new Intent(this, War_Camera.class);
                startActivityForResult(intent,999);
                finish();
            } else {
                // On a miss, the field, the PIN and the history are all wiped so the next press
                // starts a fresh four-digit entry.
                passwordField.setText("");
                enteredPin = "";
                enteredHistory.clear();
                dotsLayout.startAnimation(shakeAnimation);
                wrongAttempts++;
            }
        }
    }

    ArrayList<String> enteredHistory = new ArrayList<String>();

    class ShakeAnimationListener implements Animation.AnimationListener {
        ShakeAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            updateDots();
        }
    }


    /**
     * In preview mode the caller receives RESULT_CANCELED; otherwise finishAffinity also closes
     * the activities below this one in the task, so back does not reveal them.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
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
        switch (view.getId()) {
            case R.id.ImageView10:
                // Clear acts only when something has been typed, resetting all entry state and
                // playing the same shake used for a wrong PIN.
                if (!enteredHistory.isEmpty()) {
                    passwordField.setText("");
                    enteredPin = "";
                    enteredHistory.clear();
                    dotsLayout.startAnimation(shakeAnimation);
                    updateDots();
                }
                break;


            case R.id.ImageView12:
                if (!enteredHistory.isEmpty()) {
                    // The regex ".$" removes the final character, e.g. "123" becomes "12".
                    // passwordField is left as it is until the next digit press rewrites it from
                    // enteredPin.
                    enteredPin = enteredPin.replaceFirst(".$", "");
                    enteredHistory.remove(enteredHistory.size() - 1);
                    updateDots();
                }
                break;

            default:
                break;

        }
    }


    // Close the lock screen when another app's task has come to the front.
    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        // Takes the package of the base activity of the single most recent running task.
        String packageName = ((ActivityManager.RunningTaskInfo) ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0)).baseActivity.getPackageName();
        // This is a substring test, so any package whose name contains this app's package name
        // counts as this app.
        if (!packageName.contains(getPackageName())) {
            Log.d("asd", "ppp " + packageName);
            finishAffinity();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Only asks the runtime to collect garbage; it does not force it.
        System.gc();
        super.onDestroy();
    }


    /**
     * Opens the reset screen and closes this one, so finishing the reset screen does not return
     * here.
     */
    class ForgotPasswordClickListener implements View.OnClickListener {
        ForgotPasswordClickListener() {
        }

        @Override
        public void onClick(View view) {
                Intent intent = new Intent(War_Applock5th.this, ForgateAndResetPassword.class);
                startActivity(intent);


                finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Proceeds only for a successful pick that carries data; a cancelled pick does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && intent != null) {
            Uri data = intent.getData();
            try {
                // The decoded image and its Uri are left in shared static fields for
                // War_CropImgActivity to read; an IOException is logged and the crop screen is not
                // opened.
                Util.pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                CropSettings.imageUri = data;
                startActivity(new Intent(getApplicationContext(), War_CropImgActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Cuts the background into a grid of 4 rows and 3 columns, one tile per key.
    private void splitBackgroundIntoTiles() {
        ArrayList<Bitmap> tiles = new ArrayList<Bitmap>(16);
        Bitmap bitmap = new BitmapDrawable(background).getBitmap();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        // sqrt(16) and sqrt(9) give 4 rows and 3 columns.
        int rows = (int) Math.sqrt(16);
        int columns = (int) Math.sqrt(9);
        // Integer division drops remainder pixels at the right and bottom; for example, 1000x1920
        // gives 333x480 tiles, and the last column of pixels is never used.
        int tileHeight = bitmap.getHeight() / rows;
        int tileWidth = bitmap.getWidth() / columns;
        int row = 0;
        int y = 0;
        while (row < rows) {
            int x = 0;
            for (int column = 0; column < columns; column += 1) {
                tiles.add(Bitmap.createBitmap(scaled, x, y, tileWidth, tileHeight));
                // Repeating this assignment on each pass leaves Util.tileBitmaps pointing at the
                // same list, which ends with twelve tiles.
                Util.tileBitmaps = tiles;
                x += tileWidth;
            }
            row += 1;
            y += tileHeight;
        }
    }

    /**
     * Draws a rounded-rectangle mask into a transparent bitmap of the same size, then SRC_IN
     * paints the tile only where the mask is. Source and destination use the same rect, so pixels
     * keep their positions.
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // Both the left and top insets use width/15, and the right and bottom edges are not inset,
        // which leaves a gap on only two sides. For a 360-pixel-wide tile this gives an inset of
        // 24 and a corner radius of 36.
        Rect rect = new Rect(bitmap.getWidth() / 15, bitmap.getWidth() / 15, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float radius = bitmap.getWidth() / 10;
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so everything outside the rounded shape stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        // This colour only forms the mask; SRC_IN replaces it with the tile's pixels.
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Shrinks the image to one eighth with bitmap filtering, blurs the small copy, then scales it
     * back to the original size. For example, 1080x1920 goes to 135x240 and back, which keeps the
     * blur cheap and spreads it further when enlarged.
     */
    private Bitmap blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1.0f / 8;
        Bitmap small = Bitmap.createBitmap((int) (width * scale), (int) (height * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // BlurView.blur receives the reduced copy with the arguments 1 and true.
        return scaleBitmap(BlurView.blur(small, 1, true), width, height, true);
    }

    /**
     * Builds a matrix from the ratio of target size to source size and returns a filtered copy of
     * the whole bitmap. For example, 135x240 to 1080x1920 scales by 8 on both axes, and float
     * rounding can shift the result by a pixel.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean filter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
