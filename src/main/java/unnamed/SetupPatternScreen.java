/*
 * Each constructor runs a fixed sequence: it asks for a title-less, fullscreen window, sets a
 * layout as content, finds the input view and the six image buttons, and routes pattern events and
 * every click back to the host activity. It then paints the root layout with a bitmap read from
 * the app's folder on external storage. The pattern view and the dot view are each set by only one
 * constructor. So applyStatePattern and resetPattern need the SetLockPatternActivity constructor,
 * and applyStateDot and resetDots need the PatternLockWithBlackDot one. Later calls only toggle
 * the enabled state and visibility of views that are already bound.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viyu.lockpattern.LockPatternView;
import com.viyu.lockpattern.LockpatternDotView;
import com.viyu.lockpattern.SetLockPatternActivity;

import dzar.app.as.myphotoapplock.PatternLockWithBlackDot;
import dzar.app.as.myphotoapplock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds the pattern-setup screen for one of two host activities and switches its controls per
 * state.
 */
public class SetupPatternScreen {

    /**
     * Assigned only by the SetLockPatternActivity constructor and left null by the other, so every
     * pattern-view method depends on that constructor.
     */
    private LockPatternView patternView = null;
    /**
     * Assigned only by the PatternLockWithBlackDot constructor, and applyStateDot and resetDots
     * depend on it.
     */
    private LockpatternDotView dotView = null;

    /**
     * After construction exactly one of these two host fields is non-null, and the other keeps its
     * null initializer.
     */
    private SetLockPatternActivity setupActivity = null;
    private PatternLockWithBlackDot blackDotActivity = null;

    /**
     * Both constructors fill these button fields from the same view ids in their own layouts,
     * which lets either applyState method drive them without knowing the host.
     */
    private ImageView nextButton = null;
    private ImageView processButton = null;
    private ImageView cancelButton = null;
    private ImageView retryButton = null;
    private ImageView resetButton = null;
    private ImageView galleryButton = null;
    /**
     * Root of the inflated layout, used here only to carry the background image.
     */
    private LinearLayout rootLayout;
    /**
     * Only the black-dot constructor assigns these labels, so they stay null on the
     * SetLockPatternActivity path.
     */
    TextView timeText, amPmText, dateText, tipText;


    public SetupPatternScreen(SetLockPatternActivity setupPatternActivity) {
        this.setupActivity = setupPatternActivity;
        // The title and fullscreen requests come before setContentView because Android refuses
        // window feature requests once content has been set.
        this.setupActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setupActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setupActivity.setContentView(R.layout.war_activity_set_lockpattern);
        // These lookups work only because setContentView above has already inflated the layout.
        this.patternView = (LockPatternView) this.setupActivity.findViewById(R.id.lock_pattern_view);
        this.retryButton = (ImageView) this.setupActivity.findViewById(R.id.retry);
        this.nextButton = (ImageView) this.setupActivity.findViewById(R.id.next);
        // The activity is passed as the pattern listener here and as the click listener for each
        // button below. It must therefore implement both listener types, and every tap lands in
        // its handlers.
        this.patternView.setOnPatternListener(this.setupActivity);

        this.processButton = (ImageView) this.setupActivity.findViewById(R.id.process_btn);
        this.processButton.setOnClickListener(this.setupActivity);

        this.cancelButton = (ImageView) this.setupActivity.findViewById(R.id.cancel_btn);
        this.cancelButton.setOnClickListener(this.setupActivity);


        this.resetButton = (ImageView) this.setupActivity.findViewById(R.id.reset);


        this.rootLayout = (LinearLayout) this.setupActivity.findViewById(R.id.rl);

        // The background is decoded from external storage at /Android/data/<package
        // name>/Background/lock8_bg.jpg. BitmapFactory.decodeFile returns null when that file is
        // missing or cannot be decoded.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + setupActivity.getPackageName()+"/Background/lock8_bg.jpg")));


        this.galleryButton = (ImageView) this.setupActivity.findViewById(R.id.gallery);


        this.resetButton.setOnClickListener(this.setupActivity);
        this.galleryButton.setOnClickListener(this.setupActivity);


        this.retryButton.setOnClickListener(this.setupActivity);
        this.nextButton.setOnClickListener(this.setupActivity);


    }

    public SetupPatternScreen(PatternLockWithBlackDot blackDotActivity) {
        this.blackDotActivity = blackDotActivity;
        // Same order as the other constructor: the window requests come before the black-dot
        // layout becomes the content.
        this.blackDotActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.blackDotActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.blackDotActivity.setContentView(R.layout.war_activity_pattern_lock_with_black_dot);
        // This uses the same lock_pattern_view id as the setup layout, but here the view is cast
        // to the dot view type.
        this.dotView = (LockpatternDotView) this.blackDotActivity.findViewById(R.id.lock_pattern_view);

        // One typeface loaded from the app assets is reused for the time, AM/PM, date and tip
        // labels.
        Typeface avenirMedium = Typeface.createFromAsset(this.blackDotActivity.getAssets(), "fonts/AvenirLTStd-Medium.otf");

        timeText = (TextView) this.blackDotActivity.findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) this.blackDotActivity.findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) this.blackDotActivity.findViewById(R.id.rnd_theme_txt_date);
        timeText.setTypeface(avenirMedium);
        dateText.setTypeface(avenirMedium);
        amPmText.setTypeface(avenirMedium);

        // The date uses the default locale and shows the abbreviated weekday, the full month name
        // and a two-digit day of month.
        String message = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        dateText.setText(message);


        // The clock is read once at construction, and nothing in this class refreshes it later.
        Calendar calendar = Calendar.getInstance();
        // hh is the 12-hour hour, so 14:05 shows as 02:05 and the aa format below gives PM,
        // upper-cased for display.
        String time = new SimpleDateFormat("hh:mm").format(calendar.getTime());
        String amPm = new SimpleDateFormat("aa").format(calendar.getTime()).toUpperCase();
        timeText.setText(time);
        amPmText.setText(amPm);
        tipText = (TextView) this.blackDotActivity.findViewById(R.id.tip_textview);
        tipText.setTypeface(avenirMedium);
        this.retryButton = (ImageView) this.blackDotActivity.findViewById(R.id.retry);
        this.nextButton = (ImageView) this.blackDotActivity.findViewById(R.id.next);
        // Dot events go to the black-dot activity, which must implement the dot view's listener
        // type.
        this.dotView.setOnPatternListener(this.blackDotActivity);

        this.processButton = (ImageView) this.blackDotActivity.findViewById(R.id.process_btn);
        this.processButton.setOnClickListener(this.blackDotActivity);

        this.cancelButton = (ImageView) this.blackDotActivity.findViewById(R.id.cancel_btn);
        this.cancelButton.setOnClickListener(this.blackDotActivity);


        this.resetButton = (ImageView) this.blackDotActivity.findViewById(R.id.reset);
        this.galleryButton = (ImageView) this.blackDotActivity.findViewById(R.id.gallery);

        this.resetButton.setOnClickListener(this.blackDotActivity);
        this.galleryButton.setOnClickListener(this.blackDotActivity);


        this.retryButton.setOnClickListener(this.blackDotActivity);
        this.nextButton.setOnClickListener(this.blackDotActivity);

        this.rootLayout = (LinearLayout) this.blackDotActivity.findViewById(R.id.rl);

        // Loads lock9_bg.jpg from the same Background folder, whereas the SetLockPatternActivity
        // constructor loads lock8_bg.jpg.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + blackDotActivity.getPackageName() +"/Background/lock9_bg.jpg")));

    }

    /**
     * Maps a state code to control changes on the pattern layout, and needs the
     * SetLockPatternActivity constructor. Codes 101 and 106 disable process, then enable and clear
     * the pattern. Code 106 also hides next and retry and shows process and cancel. Code 105
     * enables process, shows retry and next, hides cancel and disables the pattern. Code 109
     * enables process and disables the pattern without changing any visibility. Codes 102, 103,
     * 107 and 108 only disable process, and any other code, including 104, changes nothing.
     */
    public void applyStatePattern(int state) {
        switch (state) {
            case 101:
                this.processButton.setEnabled(false);
                enablePatternView();
                resetPattern();
                return;
            case 102:
                this.processButton.setEnabled(false);
                return;
            case 103:
                this.processButton.setEnabled(false);
                return;
            case 105:
                this.processButton.setEnabled(true);
                // Retry and next become visible together while cancel is hidden. The pattern stays
                // disabled until state 101 or 106 enables it again.
                this.retryButton.setVisibility(View.VISIBLE);
                this.nextButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.GONE);
                disablePatternView();
                return;
            case 106:
                this.processButton.setEnabled(false);
                // State 106 reverses what 105 did: next and retry are hidden, process and cancel
                // are shown, and the pattern is enabled and cleared for a new entry.
                this.nextButton.setVisibility(View.GONE);
                this.processButton.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                enablePatternView();
                resetPattern();
                return;
            case 107:
                this.processButton.setEnabled(false);
                return;
            case 108:
                this.processButton.setEnabled(false);
                return;
            case 109:
                this.processButton.setEnabled(true);
                disablePatternView();
                return;
            default:
                return;
        }
    }

    /**
     * Same code mapping as applyStatePattern, but it acts on the dot view and so needs the
     * PatternLockWithBlackDot constructor. The one difference is code 103, which also changes
     * visibility.
     */
    public void applyStateDot(int state) {
        switch (state) {
            case 101:
                this.processButton.setEnabled(false);
                enableDotView();
                resetDots();
                return;
            case 102:
                this.processButton.setEnabled(false);
                return;
            case 103:
                this.processButton.setEnabled(false);
                // Only in this dot variant does state 103 show cancel and hide retry. The pattern
                // variant just disables process.
                this.cancelButton.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.GONE);
                return;
            case 105:
                this.processButton.setEnabled(true);
                this.retryButton.setVisibility(View.VISIBLE);
                this.nextButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.GONE);
                disableDotView();
                return;
            case 106:
                this.processButton.setEnabled(false);
                this.nextButton.setVisibility(View.GONE);
                this.processButton.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                enableDotView();
                resetDots();
                return;
            case 107:
                this.processButton.setEnabled(false);
                return;
            case 108:
                this.processButton.setEnabled(false);
                return;
            case 109:
                this.processButton.setEnabled(true);
                disableDotView();
                return;
            default:
                return;
        }
    }

    private void disablePatternView() {
        this.patternView.setEnabled(false);
    }

    private void enablePatternView() {
        this.patternView.setEnabled(true);
    }

    /**
     * Public clear of the drawn pattern. It requires the SetLockPatternActivity constructor, the
     * only one that sets patternView.
     */
    public void resetPattern() {
        this.patternView.clearPattern();
    }

    private void disableDotView() {
        this.dotView.setEnabled(false);
    }

    private void enableDotView() {
        this.dotView.setEnabled(true);
    }

    /**
     * Public clear of the dot input. It requires the PatternLockWithBlackDot constructor, the only
     * one that sets dotView.
     */
    public void resetDots() {
        this.dotView.clearPattern();
    }
}
