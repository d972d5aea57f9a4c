/*
 * Each constructor reads the int preference snapshotss into snapshotFlag, defaulting to 1, and
 * asks for a title-less, fullscreen window. It then inflates the pattern or black-dot layout,
 * routes pattern events to its host, hides the setup buttons and paints the background from
 * external storage. Each of the four result handlers serves one host. On a wrong entry (code 1002)
 * it shows a message, clears the input and counts the miss. Once snapshotFlag is 0 and three
 * misses are already counted, the handler instead starts War_Camera for a result, finishes the
 * host and resets the count.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viyu.lockpattern.LockPatternView;
import com.viyu.lockpattern.LockpatternDotView;
import com.viyu.lockpattern.VerifyLockPatternActivity;

import dzar.app.as.myphotoapplock.LockPatternDot;
import dzar.app.as.myphotoapplock.LockPatternVerify;
import dzar.app.as.myphotoapplock.R;
import dzar.app.as.myphotoapplock.VerifyLockPatternDot;
import dzar.app.as.myphotoapplock.War_Camera;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds the verify screen for one of four host activities and reacts to wrong entries.
 */
public class VerifyPatternScreen {

    /**
     * Filled by the VerifyLockPatternActivity and LockPatternVerify constructors, and clearPattern
     * depends on it.
     */
    private LockPatternView patternView = null;
    /**
     * Filled by the LockPatternDot and VerifyLockPatternDot constructors, and clearDots depends on
     * it.
     */
    private LockpatternDotView dotView = null;

    /**
     * Every constructor looks up the next, reset, gallery, process and cancel buttons and sets
     * each to GONE, and no later method shows them again.
     */
    private ImageView nextButton = null;
    private ImageView resetButton = null;
    private ImageView galleryButton = null;

    private ImageView processButton = null;
    private ImageView cancelButton = null;
    private ImageView pendingButton = null;


    /**
     * Exactly one host field is set per instance. Each result handler starts War_Camera from its
     * own host and finishes only that host, so the handler called must match the constructor used.
     */
    private VerifyLockPatternActivity verifyPatternActivity = null;
    private LockPatternVerify lockPatternVerify = null;
    private VerifyLockPatternDot verifyLockPatternDot = null;
    private LockPatternDot lockPatternDot = null;
    private LinearLayout rootLayout;
    /**
     * Target for the wrong-entry message, assigned by every constructor.
     */
    private TextView tipText = null;

    /**
     * Clock and date labels, assigned only by the two dot-layout constructors.
     */
    TextView timeText, amPmText, dateText;

    /**
     * The host's default shared preferences, read once per constructor for snapshotss.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Every constructor overwrites snapshotFlag from snapshotss. wrongAttempts starts at 0 and
     * counts misses for this instance only, so a new screen starts a fresh count.
     */
    int snapshotFlag, wrongAttempts = 0;

    public VerifyPatternScreen(VerifyLockPatternActivity verifyLockPatternActivity) {
        this.verifyPatternActivity = verifyLockPatternActivity;
        preferences = PreferenceManager.getDefaultSharedPreferences(verifyPatternActivity);
        preferencesEditor = preferences.edit();
        // Example: with no stored snapshotss the flag is 1, so the camera branch in the result
        // handlers never runs. Only a stored 0 turns that branch on.
        snapshotFlag = preferences.getInt("snapshotss", 1);

        // Window requests come before setContentView, since Android rejects them once content is
        // set.
        this.verifyPatternActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.verifyPatternActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.verifyPatternActivity.setContentView(R.layout.war_activity_set_lockpattern);
        this.patternView = (LockPatternView) this.verifyPatternActivity.findViewById(R.id.lock_pattern_view);
        // The host activity receives pattern events and must implement the view's listener type.
        this.patternView.setOnPatternListener(this.verifyPatternActivity);
        this.processButton = (ImageView) this.verifyPatternActivity.findViewById(R.id.process_btn);
        // Process and cancel come from the shared setup layout and are hidden on this verify
        // screen.
        this.processButton.setVisibility(View.GONE);
        this.cancelButton = (ImageView) this.verifyPatternActivity.findViewById(R.id.cancel_btn);
        this.cancelButton.setVisibility(View.GONE);
        this.tipText = (TextView) this.verifyPatternActivity.findViewById(R.id.tip_textview);
        this.rootLayout = (LinearLayout) this.verifyPatternActivity.findViewById(R.id.rl);
        this.resetButton = (ImageView) this.verifyPatternActivity.findViewById(R.id.reset);
        this.galleryButton = (ImageView) this.verifyPatternActivity.findViewById(R.id.gallery);
        this.resetButton.setVisibility(View.GONE);
        this.galleryButton.setVisibility(View.GONE);

        this.nextButton = (ImageView) this.verifyPatternActivity.findViewById(R.id.next);
        this.nextButton.setVisibility(View.GONE);

        // The background path is /Android/data/<package name>/Background/lock8_bg.jpg under
        // external storage. decodeFile returns null when the file is missing or unreadable.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + verifyPatternActivity.getPackageName() + "/Background" + "/lock8_bg.jpg")));
    }

    public VerifyPatternScreen(LockPatternDot lockPatternDot) {
        this.lockPatternDot = lockPatternDot;
        preferences = PreferenceManager.getDefaultSharedPreferences(lockPatternDot);
        preferencesEditor = preferences.edit();
        // Same preference read as the other constructors, done before any view work.
        snapshotFlag = preferences.getInt("snapshotss", 1);
        this.lockPatternDot.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.lockPatternDot.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Black-dot layout, which provides the clock, date and dot view used below.
        this.lockPatternDot.setContentView(R.layout.war_activity_pattern_lock_with_black_dot);
        this.dotView = (LockpatternDotView) this.lockPatternDot.findViewById(R.id.lock_pattern_view);

        // One asset typeface shared by the clock, date and tip labels.
        Typeface avenirMedium = Typeface.createFromAsset(this.lockPatternDot.getAssets(), "fonts/AvenirLTStd-Medium.otf");
        timeText = (TextView) this.lockPatternDot.findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) this.lockPatternDot.findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) this.lockPatternDot.findViewById(R.id.rnd_theme_txt_date);
        timeText.setTypeface(avenirMedium);
        dateText.setTypeface(avenirMedium);
        amPmText.setTypeface(avenirMedium);

        // Default-locale date made of the weekday abbreviation, the full month name and a
        // two-digit day.
        String message = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        dateText.setText(message);

        // One-time clock snapshot. hh is the 12-hour hour, so 14:05 appears as 02:05 with PM from
        // aa.
        Calendar calendar = Calendar.getInstance();
        String time = new SimpleDateFormat("hh:mm").format(calendar.getTime());
        String amPm = new SimpleDateFormat("aa").format(calendar.getTime()).toUpperCase();
        timeText.setText(time);
        amPmText.setText(amPm);
        tipText = (TextView) this.lockPatternDot.findViewById(R.id.tip_textview);
        tipText.setTypeface(avenirMedium);
        // Dot events go to the LockPatternDot host, which onVerifyResultForDotPattern serves.
        this.dotView.setOnPatternListener(this.lockPatternDot);
        this.processButton = (ImageView) this.lockPatternDot.findViewById(R.id.process_btn);
        this.processButton.setVisibility(View.GONE);
        this.cancelButton = (ImageView) this.lockPatternDot.findViewById(R.id.cancel_btn);
        this.cancelButton.setVisibility(View.GONE);
        this.tipText = (TextView) this.lockPatternDot.findViewById(R.id.tip_textview);
        this.rootLayout = (LinearLayout) this.lockPatternDot.findViewById(R.id.rl);
        this.resetButton = (ImageView) this.lockPatternDot.findViewById(R.id.reset);
        this.galleryButton = (ImageView) this.lockPatternDot.findViewById(R.id.gallery);
        this.resetButton.setVisibility(View.GONE);
        this.galleryButton.setVisibility(View.GONE);

        this.nextButton = (ImageView) this.lockPatternDot.findViewById(R.id.next);
        this.nextButton.setVisibility(View.GONE);

        // Both dot-layout constructors load lock9_bg.jpg, while the two pattern-layout
        // constructors load lock8_bg.jpg.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + lockPatternDot.getPackageName() + "/Background" + "/lock9_bg.jpg")));

    }

    public VerifyPatternScreen(LockPatternVerify lockPatternVerify) {
        this.lockPatternVerify = lockPatternVerify;

        preferences = PreferenceManager.getDefaultSharedPreferences(this.lockPatternVerify);
        preferencesEditor = preferences.edit();
        snapshotFlag = preferences.getInt("snapshotss", 1);
        this.lockPatternVerify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.lockPatternVerify.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Same setup layout as the VerifyLockPatternActivity constructor, with the same controls
        // hidden.
        this.lockPatternVerify.setContentView(R.layout.war_activity_set_lockpattern);
        this.patternView = (LockPatternView) this.lockPatternVerify.findViewById(R.id.lock_pattern_view);
        this.patternView.setOnPatternListener(this.lockPatternVerify);
        this.processButton = (ImageView) this.lockPatternVerify.findViewById(R.id.process_btn);
        this.processButton.setVisibility(View.GONE);
        this.cancelButton = (ImageView) this.lockPatternVerify.findViewById(R.id.cancel_btn);
        this.cancelButton.setVisibility(View.GONE);
        this.tipText = (TextView) this.lockPatternVerify.findViewById(R.id.tip_textview);
        this.resetButton = (ImageView) this.lockPatternVerify.findViewById(R.id.reset);
        this.nextButton = (ImageView) this.lockPatternVerify.findViewById(R.id.next);
        this.nextButton.setVisibility(View.GONE);
        this.galleryButton = (ImageView) this.lockPatternVerify.findViewById(R.id.gallery);
        this.resetButton.setVisibility(View.GONE);
        this.galleryButton.setVisibility(View.GONE);

        // The background bitmap is decoded into a local first and applied once the root layout has
        // been found.
        BitmapDrawable b8 = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + lockPatternVerify.getPackageName() + "/Background" + "/lock8_bg.jpg"));

        this.rootLayout = (LinearLayout) this.lockPatternVerify.findViewById(R.id.rl);
        this.rootLayout.setBackgroundDrawable(b8);
    }

    public VerifyPatternScreen(VerifyLockPatternDot verifyLockPatternDot) {
        this.verifyLockPatternDot = verifyLockPatternDot;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.verifyLockPatternDot);
        preferencesEditor = preferences.edit();
        snapshotFlag = preferences.getInt("snapshotss", 1);
        this.verifyLockPatternDot.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.verifyLockPatternDot.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Dot layout again. Here the dot view is looked up only after the clock and tip labels are
        // set up.
        this.verifyLockPatternDot.setContentView(R.layout.war_activity_pattern_lock_with_black_dot);

        Typeface avenirMedium = Typeface.createFromAsset(this.verifyLockPatternDot.getAssets(), "fonts/AvenirLTStd-Medium.otf");

        timeText = (TextView) this.verifyLockPatternDot.findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) this.verifyLockPatternDot.findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) this.verifyLockPatternDot.findViewById(R.id.rnd_theme_txt_date);
        timeText.setTypeface(avenirMedium);
        dateText.setTypeface(avenirMedium);
        amPmText.setTypeface(avenirMedium);

        // Default-locale date text in the same form as the other dot constructor.
        String message = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        dateText.setText(message);


        // Clock snapshot taken once, in the same 12-hour form with an upper-cased AM/PM marker.
        Calendar calendar = Calendar.getInstance();
        String time = new SimpleDateFormat("hh:mm").format(calendar.getTime());
        String amPm = new SimpleDateFormat("aa").format(calendar.getTime()).toUpperCase();
        timeText.setText(time);
        amPmText.setText(amPm);
        this.tipText = (TextView) this.verifyLockPatternDot.findViewById(R.id.tip_textview);
        tipText.setTypeface(avenirMedium);
        this.dotView = (LockpatternDotView) this.verifyLockPatternDot.findViewById(R.id.lock_pattern_view);
        // Dot events go to the VerifyLockPatternDot host, which onVerifyResultForDot serves.
        this.dotView.setOnPatternListener(this.verifyLockPatternDot);
        this.processButton = (ImageView) this.verifyLockPatternDot.findViewById(R.id.process_btn);
        this.processButton.setVisibility(View.GONE);
        this.cancelButton = (ImageView) this.verifyLockPatternDot.findViewById(R.id.cancel_btn);
        this.cancelButton.setVisibility(View.GONE);
        this.tipText = (TextView) this.verifyLockPatternDot.findViewById(R.id.tip_textview);
        this.rootLayout = (LinearLayout) this.verifyLockPatternDot.findViewById(R.id.rl);
        this.resetButton = (ImageView) this.verifyLockPatternDot.findViewById(R.id.reset);
        this.galleryButton = (ImageView) this.verifyLockPatternDot.findViewById(R.id.gallery);
        this.resetButton.setVisibility(View.GONE);
        this.galleryButton.setVisibility(View.GONE);

        this.nextButton = (ImageView) this.verifyLockPatternDot.findViewById(R.id.next);
        this.nextButton.setVisibility(View.GONE);

        // lock9 background, as in the LockPatternDot constructor.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + verifyLockPatternDot.getPackageName() + "/Background" + "/lock9_bg.jpg")));

    }

    /**
     * Result handler for the VerifyLockPatternActivity host. regionId picks the case and
     * resultCode is not read. Code 1001 only sets the tip text. Code 1002 is a wrong entry, which
     * either counts a miss or, under the snapshot rule, starts War_Camera. Any other code is
     * ignored.
     */
    public void onVerifyResult(int regionId, int resultCode) {
        switch (regionId) {
            case 1001:
                // Code 1001 leaves the drawn pattern and the miss count as they are.
                this.tipText.setText("Conform Pattern !!!");
                return;
            case 1002:

                // Trace with snapshotFlag 0: misses one to three take the else branch and raise
                // wrongAttempts to 1, 2 and 3. The fourth miss sees 3 and enters this branch,
                // which resets the count to 0. With snapshotFlag at its default of 1, every miss
                // takes the else branch.
                if (snapshotFlag == 0 && wrongAttempts >= 3) {

                    wrongAttempts = 0;
                    // War_Camera is started with request code 999, and the host is finished right
                    // after the start call.
                    Intent takePictureIntent = new Intent(verifyPatternActivity, War_Camera.class);
                    verifyPatternActivity.startActivityForResult(takePictureIntent, 999);
                    verifyPatternActivity.finish();
                    this.tipText.setText("Wromg Pattern!!!");
                    return;
                } else {
                    this.tipText.setText("Wromg Pattern!!!");
                    // The pattern is cleared before the miss is counted, so each counted miss
                    // leaves the view empty for the next entry.
                    clearPattern();
                    wrongAttempts++;
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Wrong-entry handling for the LockPatternVerify host, using the same three-miss rule as
     * onVerifyResult. There is no 1001 case, so any code other than 1002 is ignored, and
     * resultCode is unused.
     */
    public void onVerifyResultForPattern(int regionId, int resultCode) {
        switch (regionId) {
            case 1002:

                if (snapshotFlag == 0 && wrongAttempts >= 3) {

                    wrongAttempts = 0;
                    Intent takePictureIntent = new Intent(lockPatternVerify, War_Camera.class);
                    // Here the tip text is set after War_Camera starts but before the host is
                    // finished.
                    lockPatternVerify.startActivityForResult(takePictureIntent, 999);

                    this.tipText.setText("Wromg Pattern!!!");
                    lockPatternVerify.finish();
                    return;
                } else {
                    this.tipText.setText("Wromg Pattern!!!");
                    clearPattern();
                    wrongAttempts++;
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Wrong-entry handling for the VerifyLockPatternDot host. Each counted miss clears the dot
     * view rather than the pattern view.
     */
    public void onVerifyResultForDot(int regionId, int resultCode) {
        switch (regionId) {
            case 1002:

                if (snapshotFlag == 0 && wrongAttempts >= 3) {

                    wrongAttempts = 0;
                    Intent takePictureIntent = new Intent(verifyLockPatternDot, War_Camera.class);
                    verifyLockPatternDot.startActivityForResult(takePictureIntent, 999);

                    verifyLockPatternDot.finish();
                    this.tipText.setText("Wromg Pattern!!!");
                    return;
                } else {
                    this.tipText.setText("Wromg Pattern!!!");
                    clearDots();
                    wrongAttempts++;
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Wrong-entry handling for the LockPatternDot host, with the same count reset and request code
     * 999 as the other handlers.
     */
    public void onVerifyResultForDotPattern(int regionId, int resultCode) {
        switch (regionId) {
            case 1002:

                if (snapshotFlag == 0 && wrongAttempts >= 3) {

                    wrongAttempts = 0;

                    Intent takePictureIntent = new Intent(lockPatternDot, War_Camera.class);
                    lockPatternDot.startActivityForResult(takePictureIntent, 999);
                    this.tipText.setText("Wromg Pattern!!!");
                    lockPatternDot.finish();
                    return;
                } else {
                    this.tipText.setText("Wromg Pattern!!!");
                    clearDots();
                    wrongAttempts++;
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Requires a pattern-layout constructor, since only those set patternView.
     */
    private void clearPattern() {
        this.patternView.clearPattern();
    }

    /**
     * Requires a dot-layout constructor, since only those set dotView.
     */
    private void clearDots() {
        this.dotView.clearPattern();
    }
}
