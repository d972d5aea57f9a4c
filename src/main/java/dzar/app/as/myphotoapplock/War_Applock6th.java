/*
 * Shows a lock screen with a clock, the date and a four-digit keypad whose 18 tiles are slices of
 * one background photo, laid over a blurred copy of that same photo. onCreate loads the photo and
 * splits it into a 6-by-3 grid held in the shared Util.tiles list. It then masks each slice and
 * sets it as a key background. Digit taps append to enteredPassword and enteredKeys, light the
 * dots, then call checkPassword, which compares against the saved preference once the field holds
 * four characters. A match removes MyAppLockService.matchedPackage from the service's locked set
 * and closes the screen; a mismatch clears the entry and shakes the dots, or, after enough
 * failures, opens the camera screen.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.CropSettings;

/**
 * Activity that handles backspace and clear itself through onClick; the digit keys go through
 * KeypadClickListener, and the settings and apply icons have their own listeners.
 */
public class War_Applock6th  extends Activity implements View.OnClickListener {
  
    public static int lockScreenStyle = 0;
    public static boolean isLockEnabled = true;
    Bitmap backgroundBitmap;
    Typeface font;
    TextView digit1Key;
    TextView digit7Key;
    TextView digit4Key;
	TextView digit3Key;
	TextView digit2Key;
    TextView digit6Key;
    TextView digit5Key;
    TextView digit9Key;
    TextView digit8Key;
    TextView digit0Key;
    TextView backspaceKey;
    TextView clearKey;
    EditText passwordField;
    String savedPassword;
    LinearLayout rootLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ImageView applyButton;
    ToggleButton dotToggle1;
    ToggleButton dotToggle2;
    ToggleButton dotToggle3;
    ToggleButton dotToggle4;
    View dotsLayout;
    TextView patternTileView1;
    TextView patternTileView2;
    TextView patternTileView4;
    Animation shakeAnimation;
    TextView titleView;
    boolean isAnswered;
    /**
     * Read from the "snapshotss" preference with default 1; only the value 0 lets checkPassword
     * open War_Camera after repeated failures.
     */
    int snapshotMode;
    boolean shouldOpenAct;
    /**
     * Set when the saved password has three or fewer characters, as with the fallback default.
     */
    private boolean isShortPassword;
    private TextView dateView;
    private LinearLayout dateLayout;
    private TextView timeView;
    private TextView amPmView;
    boolean isNewTheme;
    boolean isFromReset;
    /**
     * Request code that onActivityResult matches for an image-pick result before it hands the
     * image to the crop screen.
     */
    private final int cropRequestCode = 200;
    View.OnClickListener keypadListener = new KeypadClickListener();
    /**
     * Count of wrong four-digit entries; checkPassword resets it to zero when it opens the camera.
     */
    int failedAttempts = 0;
    /**
     * Starts true and keeps that value only when the launching intent has no extras at all; with
     * extras, a missing flag reads as false.
     */
    boolean isFromChangePass = true;
    /**
     * Digits typed so far, kept in step with enteredKeys, which holds the same digits one per
     * entry so that backspace and clear can test whether anything was typed.
     */
    String enteredPassword = "";
    ArrayList<String> enteredKeys = new ArrayList<String>();
    TextView patternTileView15;
    TextView patternTileView17;
    TextView patternTileView18;

    @SuppressLint("WrongConstant")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.war_activity_theme7th);

        // Flags are read only when extras exist; otherwise the field initializers stand, so
        // isNewTheme stays false and the apply button stays hidden.
        Intent intent = getIntent();
        if(intent.getExtras() != null)
        {
            isAnswered = intent.getBooleanExtra("isAnswered", false);
            shouldOpenAct = intent.getBooleanExtra("doOpenAct", true);
            isNewTheme = intent.getBooleanExtra("isnewtheme", false);
            isFromReset = intent.getBooleanExtra("isFromReset_without_round_reset", false);
            isFromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
        }

        ImageView settingButton = (ImageView) findViewById(R.id.setting);
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setOnClickListener(new ForgotPasswordClickListener());

        AssetManager manager = getAssets();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        snapshotMode = prefs.getInt("snapshotss", 1);

        font = Typeface.createFromAsset(manager, "fonts/AvenirLTStd-Medium.otf");
        applyButton = (ImageView) findViewById(R.id.apply);
        if (isNewTheme) {
            applyButton.setVisibility(View.VISIBLE);
        }

        dateLayout = (LinearLayout) findViewById(R.id.ll_date);

        timeView = (TextView) findViewById(R.id.rnd_theme_txt_time);
        amPmView = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);

        dateView = (TextView) findViewById(R.id.rnd_theme_txt_date);
        titleView = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
        titleView.setTypeface(font);
        timeView.setTypeface(font);
        dateView.setTypeface(font);

        amPmView.setTypeface(font);
        // Date and time are formatted once here and are not refreshed while the screen stays open;
        // hh gives a 12-hour clock, with the AM/PM marker from the aa pattern shown in its own
        // view.
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
        Date date = Calendar.getInstance().getTime();
        String dateNow = dateFormat.format(date);

        dateView.setText(dateNow);
        Calendar cal = Calendar.getInstance();
        DateFormat timeFormat = new SimpleDateFormat("hh:mm");
        String timeNow = timeFormat.format(cal.getTime());
        DateFormat amPmFormat = new SimpleDateFormat("aa");
        String amPm = amPmFormat.format(cal.getTime());

        timeView.setText(timeNow);
        amPmView.setText(amPm);

        // Falls back to a three-character default when no password is stored; setupViews reads the
        // preference again.
        savedPassword = prefs.getString("password", "123");
        prefsEditor = prefs.edit();
        passwordField = (EditText) findViewById(R.id.lock_editText1);
        // The field only mirrors progress; input comes from the tile keys, and checkPassword reads
        // its text.
        passwordField.setEnabled(false);

        rootLayout = (LinearLayout) findViewById(R.id.rl);

        // Ids textView1 to textView18 run in grid order, three per row; the digit keys sit at
        // scattered positions, so their field names follow the digit each one types, not its id.
        patternTileView1 = (TextView) findViewById(R.id.textView1);
        patternTileView2 = (TextView) findViewById(R.id.textView2);
        digit3Key = (TextView) findViewById(R.id.textView3);

        patternTileView4 = (TextView) findViewById(R.id.textView4);
        digit2Key = (TextView) findViewById(R.id.textView5);
        digit6Key = (TextView) findViewById(R.id.textView6);

        digit1Key = (TextView) findViewById(R.id.textView7);
        digit5Key = (TextView) findViewById(R.id.textView8);
        digit9Key = (TextView) findViewById(R.id.textView9);

        digit4Key = (TextView) findViewById(R.id.textView10);
        digit8Key = (TextView) findViewById(R.id.textView11);
        backspaceKey = (TextView) findViewById(R.id.textView12);

        digit7Key = (TextView) findViewById(R.id.textView13);
        digit0Key = (TextView) findViewById(R.id.textView14);
        patternTileView15 = (TextView) findViewById(R.id.textView15);
        clearKey = (TextView) findViewById(R.id.textView16);

        patternTileView17 = (TextView) findViewById(R.id.textView17);
        patternTileView18 = (TextView) findViewById(R.id.textView18);
        // Must run before any tap can arrive, since it attaches the key listeners and loads the
        // dots and the shake animation.
        setupViews();

        new LoadLooperTask().execute();
        backgroundBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock6_bg.jpg");
        // No photo saved there (the start could not write it): the theme's bundled default.
        if (backgroundBitmap == null)
            backgroundBitmap = Util.defaultBackground(manager, 6);
        applyButton.setOnClickListener(new ResultClickListener());
        // Splitting needs backgroundBitmap, so it must follow the loading above; tile indexes 0 to
        // 17 below match ids textView1 to textView18 in row-major order, so the grid redraws the
        // photo across the keys.
        splitBackgroundIntoTiles();
        ArrayList<Bitmap> tiles = Util.tiles;
        patternTileView1.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(0))));
        patternTileView2.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(1))));
        digit3Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(2))));

        patternTileView4.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(3))));
        digit2Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(4))));
        digit6Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(5))));

        digit1Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(6))));
        digit5Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(7))));
        digit9Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(8))));

        digit4Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(9))));
        digit8Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(10))));
        backspaceKey.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(11))));

        digit7Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(12))));
        digit0Key.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(13))));
        patternTileView15.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(14))));
        clearKey.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(15))));

        patternTileView17.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(16))));
        patternTileView18.setBackgroundDrawable(new BitmapDrawable(makeRounded(tiles.get(17))));
        // The root gets a blurred full-size copy of the same photo behind the sharp tiles.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(blurBackground(backgroundBitmap)));
    }


    /**
     * Backspace and clear go to the activity's own onClick, and the ten digit keys share
     * keypadListener; tiles 1, 2, 4, 15, 17 and 18 get no listener and only show their slice.
     */
    private void setupViews() {

        savedPassword = prefs.getString("password", "123");
        prefsEditor = prefs.edit();

        // For example, the three-character default has length 3, so the flag is set; a four-digit
        // password leaves it false.
        if (savedPassword.length() <= 3) {
            isShortPassword = true;
        }
        backspaceKey.setOnClickListener(this);
        clearKey.setOnClickListener(this);
        digit3Key.setOnClickListener(keypadListener);
        digit2Key.setOnClickListener(keypadListener);
        digit6Key.setOnClickListener(keypadListener);
        digit1Key.setOnClickListener(keypadListener);
        digit5Key.setOnClickListener(keypadListener);
        digit9Key.setOnClickListener(keypadListener);
        digit4Key.setOnClickListener(keypadListener);
        digit0Key.setOnClickListener(keypadListener);
        digit7Key.setOnClickListener(keypadListener);
        digit8Key.setOnClickListener(keypadListener);

        dotToggle1 = (ToggleButton) findViewById(R.id.tb1);
        dotToggle2 = (ToggleButton) findViewById(R.id.tb2);
        dotToggle3 = (ToggleButton) findViewById(R.id.tb3);
        dotToggle4 = (ToggleButton) findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // When the shake ends the listener redraws the dots, so the dots of a wrong entry clear
        // only after the shake finishes.
        shakeAnimation.setAnimationListener(new ShakeAnimationListener());
    }


    /**
     * Lights one dot per typed character from left to right: with two characters, the first two
     * are checked and the other two cleared. Lengths above four match no case and leave the dots
     * as they were.
     */
    void updateDots() {
        switch (enteredPassword.length()) {
            case 0:
                dotToggle1.setChecked(false);
                dotToggle2.setChecked(false);
                dotToggle3.setChecked(false);
                dotToggle4.setChecked(false);
                break;
            case 1:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(false);
                dotToggle3.setChecked(false);
                dotToggle4.setChecked(false);
                break;
            case 2:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(true);
                dotToggle3.setChecked(false);
                dotToggle4.setChecked(false);
                break;
            case 3:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(true);
                dotToggle3.setChecked(true);
                dotToggle4.setChecked(false);
                break;
            case 4:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(true);
                dotToggle3.setChecked(true);
                dotToggle4.setChecked(true);
                break;
        }
    }

    /**
     * Does nothing until the field holds exactly four characters, so the first three taps only
     * grow the entry.
     */
    private void checkPassword() {
        if (passwordField.getText().length() == 4) {
            if (passwordField.getText().toString().equals(savedPassword)) {
                // Unlocking needs both a matched package and the locked set from the service; the
                // matched package then leaves that set and this screen closes. If either is null,
                // the screen stays open with the four digits still entered.
                if (MyAppLockService.class != null) {
                    if (MyAppLockService.matchedPackage != null) {
                        if (MyAppLockService.lockedPackages != null) {
                            MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
                            finish();
                        }
                    }
                }
            } else {
                // Worked example with snapshotMode 0: the first three wrong entries take the else
                // branch and raise failedAttempts from 0 to 3; the fourth wrong entry sees 3,
                // resets the count and opens War_Camera. With the default snapshotMode of 1, every
                // wrong entry takes the else branch.
                if (!(passwordField.getText().toString().equals(savedPassword)) && (failedAttempts >= 3) && (snapshotMode == 0)) {

                    failedAttempts = 0;
                    startActivityForResult(new Intent(this, War_Camera.class), 999);
                    finish();
                } else {
                    // Clears the field, the digit string and the key list together, so the next
                    // tap starts a fresh entry; the dots are redrawn when the shake ends.
                    passwordField.setText("");
                    enteredPassword = "";
                    enteredKeys.clear();
                    dotsLayout.startAnimation(shakeAnimation);
                    failedAttempts++;
                }
            }
        }
    }


    /**
     * Cuts the background into 6 rows by 3 columns in row-major order, so a tile's index is row
     * times 3 plus column. For a 1080 by 1920 photo each tile is 360 wide and 320 high; when a
     * side does not divide evenly, the right or bottom remainder is left out.
     */
    private void splitBackgroundIntoTiles() {
        ArrayList<Bitmap> tiles = new ArrayList<Bitmap>();
        Bitmap bit = new BitmapDrawable(backgroundBitmap).getBitmap();
        bit = Bitmap.createScaledBitmap(bit, bit.getWidth(), bit.getHeight(), true);
        int rowsCount = (int) Math.sqrt(36);
        int colsCount = (int) Math.sqrt(9);
        int tileHeight = bit.getHeight() / rowsCount;
        int tileWidth = bit.getWidth() / colsCount;
        int y = 0;
        for (int row = 0; row < rowsCount; row++) {
            int x = 0;
            for (int col = 0; col < colsCount; col++) {
                tiles.add(Bitmap.createBitmap(bit, x, y, tileWidth, tileHeight));
                // Util.tiles points at the new list from the first tile on, replacing any list
                // left from an earlier screen; onCreate reads it right after this returns.
                Util.tiles = tiles;
                x += tileWidth;
            }
            y += tileHeight;
        }
    }

    /**
     * Masks a tile: a grey rectangle from one eighth of the width to the right edge is drawn on a
     * transparent bitmap, then SRC_IN keeps the tile's pixels only inside it. With a 360-pixel
     * tile, the left 45 pixels come out transparent. The corner radius is 0, so the kept area has
     * square corners.
     */
    public static Bitmap makeRounded(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect((bitmap.getWidth() / 8), 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 0;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Draws the photo at one eighth scale with bitmap filtering, passes that small copy to
     * BlurView.blur with a radius argument of 1, then stretches the result back to the original
     * size. A 1080 by 1920 photo becomes 135 by 240 before the blur and 1080 by 1920 after it, and
     * the shrink and stretch themselves soften detail.
     */
    private Bitmap blurBackground(Bitmap bmp) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap blured = Bitmap.createBitmap((int) (width / 8.0f), (int) (height / 8.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blured);
        // The canvas scale maps the full-size drawing into the small bitmap, so drawBitmap at 0,0
        // fills it exactly.
        canvas.scale(1f / 8, 1f / 8);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bmp, 0, 0, paint);

        blured = BlurView.blur(blured, 1, true);
        blured = scaleBitmap(blured, width, height, true);

        return blured;
    }

    /**
     * Builds a matrix with a per-axis scale of new size over old size, so 135 to 1080 is a factor
     * of 8.0, and makes a filtered copy with it; the sizes are divided as floats so the fraction
     * is kept.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight, boolean filter) {

        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();

        Matrix matrix = new Matrix();

        matrix.postScale((float) newWidth / width, (float) newHeight / height);

        return Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == cropRequestCode) && (resultCode == RESULT_OK) && (data != null)) {
            Uri selectedImage = data.getData();
            try {
                Util.pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                CropSettings.imageUri = selectedImage;
                Intent intent = new Intent(getApplicationContext(), War_CropImgActivity.class);
                startActivity(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /////-------------------Keypad Interaction-------------------/////

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView12:
                if (!enteredKeys.isEmpty()) {
                    // The regex removes the final character, so enteredPassword keeps the same
                    // length as enteredKeys after the list drops its last entry.
                    enteredPassword = enteredPassword.replaceFirst(".$", "");
                    enteredKeys.remove(enteredKeys.size() - 1);
                    updateDots();
                }
                break;
            case R.id.textView16:
                if (!enteredKeys.isEmpty()) {
                    passwordField.setText("");
                    enteredPassword = "";
                    enteredKeys.clear();
                    // Clear also shakes the dots; updateDots runs now and runs again when the
                    // shake ends.
                    dotsLayout.startAnimation(shakeAnimation);
                    updateDots();
                }
                break;

        }
    }

    /**
     * Bound to the settings icon: opens the forgotten-password screen and finishes this lock
     * screen.
     */
    class ForgotPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(War_Applock6th.this, ForgateAndResetPassword.class));
            War_Applock6th.this.finish();
        }
    }


    /**
     * Only the end of the shake matters: it redraws the dots from whatever enteredPassword holds
     * by then.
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
     * Maps each id to the digit its tile types, for example textView7 types 1 and textView14 types
     * 0, appends it to both enteredKeys and enteredPassword, and mirrors the string into the
     * field. updateDots runs before checkPassword, so the fourth dot lights before a wrong entry
     * is cleared and shaken.
     */
    class KeypadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textView3:
                    enteredKeys.add("3");
                    enteredPassword += "3";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView5:
                    enteredKeys.add("2");
                    enteredPassword += "2";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView6:
                    enteredKeys.add("6");
                    enteredPassword += "6";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView7:
                    enteredKeys.add("1");
                    enteredPassword += "1";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView8:
                    enteredKeys.add("5");
                    enteredPassword += "5";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView9:
                    enteredKeys.add("9");
                    enteredPassword += "9";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView10:
                    enteredKeys.add("4");
                    enteredPassword += "4";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView11:
                    enteredKeys.add("8");
                    enteredPassword += "8";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView13:
                    enteredKeys.add("7");
                    enteredPassword += "7";
                    passwordField.setText(enteredPassword);
                    break;
                case R.id.textView14:
                    enteredPassword += "0";
                    enteredKeys.add("0");
                    passwordField.setText(enteredPassword);
                    break;

            }
            updateDots();
            checkPassword();
        }
    }

    /**
     * Bound to the apply button, which is shown for new-theme launches. When shouldOpenAct is set,
     * it records theme 6 in MyAppLockService.lockTheme and drops the transition animation; either
     * way the caller gets RESULT_OK and the screen finishes.
     */
    class ResultClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (shouldOpenAct) {
                MyAppLockService.lockTheme = 6;
                overridePendingTransition(0, 0);
                setResult( RESULT_OK );
            }
            setResult( RESULT_OK );
            finish();
        }
    }


    /**
     * Prepares a Looper on the worker thread that runs doInBackground when that thread has none;
     * onPostExecute adds nothing beyond the base call.
     */
    class LoadLooperTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            super.onPostExecute(o);
        }
    }
}
