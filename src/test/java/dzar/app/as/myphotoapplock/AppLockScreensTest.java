/*
 * Robolectric tests of the ten lock screens that the watcher opens over a locked app: themes 0-7
 * take a four-digit PIN on keypads with different layouts, and themes 8 and 9 take a pattern.
 * setUp stores PIN 1230 with a security question and runs the start screen once. openLockScreen
 * then stores the theme in preferences and in the service statics and starts that theme's screen.
 * A screen that accepts finishes and removes the app from MyAppLockService.lockedPackages; a
 * screen that refuses stays open with the app still locked.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import applock.suport.act.AppLockActivity;
import applock.suport.act.MyAppLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PatternUtils;

/** Job 7: the ten app-lock screens let the locked app through on the right PIN or pattern only. */
@RunWith(RobolectricTestRunner.class)
public class AppLockScreensTest {
    static final String LOCKED = "com.example.chat";
    /**
     * The index is the theme number that openLockScreen writes to lock_theme and to lockTheme.
     */
    static final Class<?>[] SCREENS = {War_AppLActivity1.class, AppLockActivity.class, War_Applock2nd.class,
            War_Applock3rd.class, War_Applock4th.class, War_Applock5th.class, War_Applock6th.class,
            War_Applock7th.class, LockPatternVerify.class, LockPatternDot.class};
    /** The keys of the digits 0, 1, 2 and 3 on each PIN theme's keypad. */
    static final String[][] KEYS = {
            {"ib_zero", "ib_one", "ib_two", "ib_three"}, {"ib_zero", "ib_one", "ib_two", "ib_three"},
            {"img_zero", "img_one", "img_two", "img_three_new"}, {"img_zero", "img_one", "img_two", "img_three"},
            {"img_zeror", "img_oner", "img_twor", "img_threer"}, {"ImageView11", "imageView1", "imageView2", "imageView3"},
            {"textView14", "textView7", "textView5", "textView3"}, {"textView17", "textView1", "textView2", "textView3"}};

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTask work runs inline, so each screen's background work is done by the time it is
        // started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // PIN 1230 uses only digits 0-3, which are the ones KEYS maps, so typePin can enter it on
        // every theme; the reversed 3210 serves as the wrong PIN.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("password", "1230")
                .putString("question", "First pet?").putString("answer", "Rex").commit();
        // Running the start screen once leaves its default background files in place, which
        // photoThemesDrawTheirOwnBackground reads and then deletes.
        AppDriver.start(new Intent(app, War_StartMainActivity.class));
    }

    /** The lock screen of a theme as the watcher opens it, over a locked app. */
    private Activity openLockScreen(int theme) {
        // The theme goes into both preferences and the service's static field, and matchedPackage
        // names the app that the screen guards.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lock_theme", theme).commit();
        MyAppLockService.lockTheme = theme;
        MyAppLockService.lockedPackages = new ArrayList<>(Arrays.asList(LOCKED));
        MyAppLockService.matchedPackage = LOCKED;
        // FLAG_ACTIVITY_NEW_TASK is added because the watcher starts the screen from outside an
        // activity, and such a start needs that flag.
        return AppDriver.start(new Intent(app, SCREENS[theme]).putExtra("lockPattern", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Each digit is mapped to its key through KEYS[theme]; for example, theme 2 with digit '3'
     * taps img_three_new. Only digits 0-3 have keys.
     */
    static void typePin(Activity screen, int theme, String pin) {
        for (char digit : pin.toCharArray()) {
            AppDriver.tap(screen, screen.getResources().getIdentifier(KEYS[theme][digit - '0'], "id", screen.getPackageName()));
        }
    }

    @Test
    public void pinThemesShakeOffAWrongPinAndLetTheRightOneThrough() {
        for (int theme = 0; theme < 8; theme++) {
            Activity screen = openLockScreen(theme);
            typePin(screen, theme, "3210");
            String name = SCREENS[theme].getSimpleName();
            // A wrong PIN clears the entry field and shakes the dots row, which shows up as an
            // animation on ll_dots.
            assertEquals(name, "", ((EditText) screen.findViewById(R.id.lock_editText1)).getText().toString());
            assertFalse(name, shadowOf((View) screen.findViewById(R.id.ll_dots)).getAnimations().isEmpty());
            assertFalse(name, screen.isFinishing());
            assertTrue(name, MyAppLockService.lockedPackages.contains(LOCKED));

            // Entering 1230 in two parts, first 123 and then 0, shows that the screen checks the
            // PIN only when the fourth digit arrives.
            typePin(screen, theme, "123");
            assertFalse(name + ": checked at four digits", screen.isFinishing());
            typePin(screen, theme, "0");
            assertTrue(name, screen.isFinishing());
            assertFalse(name, MyAppLockService.lockedPackages.contains(LOCKED));
        }
    }

    @Test
    public void patternThemesRefuseAShortOrWrongPatternAndLetTheSavedOneThrough() {
        // The pattern is saved in PatternUtils' one-digit-per-cell form from '1'; "14789" is cells
        // 0, 3, 6, 7 and 8 in drawPattern's zero-based numbering.
        PatternUtils.savePattern(app, "14789");
        for (int theme = 8; theme < 10; theme++) {
            Activity screen = openLockScreen(theme);
            TextView tip = (TextView) screen.findViewById(R.id.tip_textview);
            // A two-cell pattern is refused with the same tip text as a wrong one.
            AppDriver.drawPattern(screen.findViewById(R.id.lock_pattern_view), 0, 1);
            assertEquals("Wromg Pattern!!!", tip.getText().toString());
            // The tip is cleared so that the next assertion proves the second attempt set it
            // again.
            tip.setText("");
            // Cells 0, 1, 2, 5 and 8 give "12369", a pattern of full length that differs from the
            // saved one.
            AppDriver.drawPattern(screen.findViewById(R.id.lock_pattern_view), 0, 1, 2, 5, 8);
            assertEquals("Wromg Pattern!!!", tip.getText().toString());
            assertFalse(screen.isFinishing());
            assertTrue(MyAppLockService.lockedPackages.contains(LOCKED));

            // Cells 0, 3, 6, 7 and 8 give "14789", the saved pattern.
            AppDriver.drawPattern(screen.findViewById(R.id.lock_pattern_view), 0, 3, 6, 7, 8);
            assertTrue(screen.isFinishing());
            assertFalse(MyAppLockService.lockedPackages.contains(LOCKED));
        }
    }

    @Test
    public void forgotOnEveryPinThemeOpensTheQuestionForThatTheme() {
        // The boolean extra that each PIN theme's question screen must receive, indexed by theme;
        // themes 0, 5, 6 and 7 share isFromReset_round.
        String[] extras = {"isFromReset_round", "isFromReset_without_round", "new_face", "hert_activity",
                "round_round", "isFromReset_round", "isFromReset_round", "isFromReset_round"};
        for (int theme = 0; theme < 8; theme++) {
            Activity screen = openLockScreen(theme);
            // On each PIN screen, setting opens ForgateAndResetPassword, which in turn opens
            // War_QAByActivity.
            AppDriver.tap(screen, R.id.setting);
            Activity forgot = AppDriver.next(screen);
            assertTrue(forgot instanceof ForgateAndResetPassword);
            Activity question = AppDriver.next(forgot);
            assertTrue(question instanceof War_QAByActivity);
            assertTrue(SCREENS[theme].getSimpleName(), question.getIntent().getBooleanExtra(extras[theme], false));
        }
    }

    /** Themes 2-7 draw their own photo: whole tiles, the blur at the photo's size; a missing photo leaves no blank. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThemesDrawTheirOwnBackground() {
        Activity tiles = openLockScreen(7);
        // The start screen wrote this photo for theme 7; the blurred background must keep its
        // exact width and height.
        Bitmap photo = BitmapFactory.decodeFile(BackgroundsTest.appFile("Background/lock7_bg.jpg").getPath());
        Bitmap blurred = ((BitmapDrawable) tiles.findViewById(R.id.rel1).getBackground()).getBitmap();
        assertEquals(photo.getWidth(), blurred.getWidth());
        assertEquals(photo.getHeight(), blurred.getHeight());
        Bitmap key = ((BitmapDrawable) tiles.findViewById(R.id.textView1).getBackground()).getBitmap();
        // A nonzero alpha at the middle of the key bitmap's top row shows that the tile reaches
        // its top edge.
        assertNotEquals(0, Color.alpha(key.getPixel(key.getWidth() / 2, 0)));

        // The views whose backgrounds hold the photo for themes 2 to 7, at index theme - 2.
        int[] roots = {R.id.rll_main_rnd, R.id.rll_main_rnd, R.id.rll_main_rnd, R.id.rel1, R.id.rl, R.id.rel1};
        for (int theme = 2; theme < 8; theme++) {
            // assertTrue makes sure the file existed, so the screen really faces a missing photo.
            assertTrue(BackgroundsTest.appFile("Background/lock" + theme + "_bg.jpg").delete());
            Drawable background = openLockScreen(theme).findViewById(roots[theme - 2]).getBackground();
            // This passes for any background other than a BitmapDrawable with no bitmap, which
            // would be the blank.
            assertFalse(SCREENS[theme].getSimpleName(), background instanceof BitmapDrawable && ((BitmapDrawable) background).getBitmap() == null);
        }
    }
}
