/*
 * Tests of the theme chooser, whose grid holds ten themes, and of the setup screens it opens for a
 * result. openTheme plays the user's tap on a cell and returns the started setup screen.
 * returnResult plays the system's part by handing that screen's result back to the chooser. Each
 * apply checks three things: the theme number lands in the lock_theme preference and in
 * MyAppLockService.lockTheme, and the toast says "Theme Applied". Cancelling or Back leaves theme
 * 0. Pattern setups save the pattern themselves and go to the main screen without returning a
 * result.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.viyu.lockpattern.SetLockPatternActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import applock.suport.act.MyAppLockService;

/** Job 8: the theme chooser and its setup screens. */
@RunWith(RobolectricTestRunner.class)
public class ThemeChooserTest {
    /**
     * Setup class for each grid position 0 to 4.
     */
    static final Class<?>[] PIN_SETUPS = {War_LActivity_Cir.class, War_LockActivity_wdrund.class,
            War_New_Photo_Activity.class, War_HeartActivity.class, War_Round_theme_Activity.class};
    SharedPreferences prefs;

    @Before
    public void firstRunDone() {
        prefs = AppDriver.firstRun();
        // The static field is set to 0 so the asserts on it see only this test's change.
        MyAppLockService.lockTheme = 0;
    }

    @Test
    public void eachPinThemeSetupAppliedFromTheGridBecomesTheLockTheme() {
        // Each pass opens a new chooser, because applying finishes the previous one.
        for (int position = 0; position < 5; position++) {
            Activity chooser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_LockActivity.class));
            GridView grid = (GridView) chooser.findViewById(R.id.gridView1);
            assertEquals(10, grid.getAdapter().getCount());
            // Cell 3 is the heart theme, matching War_HeartActivity at index 3 of PIN_SETUPS.
            assertEquals("Heart Lock", ((TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.theme_name)).getText());
            Activity setup = openTheme(chooser, position);
            assertEquals(PIN_SETUPS[position], setup.getClass());
            // The gallery shows in setup mode, which is where a background can be chosen.
            assertEquals(View.VISIBLE, setup.findViewById(R.id.gallery).getVisibility());
            AppDriver.tap(setup, R.id.apply);
            returnResult(chooser, setup);
            assertEquals(position, prefs.getInt("lock_theme", -1));
            assertEquals(position, MyAppLockService.lockTheme);
            assertEquals("Theme Applied", ShadowToast.getTextOfLatestToast());
            assertTrue(chooser.isFinishing());
        }
    }

    @Test
    public void patternThemesSaveThePatternDrawnTwiceAndApplyThemselves() {
        // Grid positions 8 and 9, which are also the theme numbers expected in lock_theme.
        int[] themes = {8, 9};
        for (int i = 0; i < 2; i++) {
            Activity chooser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_LockActivity.class));
            Activity setup = openTheme(chooser, 8 + i);
            assertEquals(i == 0 ? SetLockPatternActivity.class : PatternLockWithBlackDot.class, setup.getClass());
            View grid = setup.findViewById(R.id.lock_pattern_view);
            AppDriver.drawPattern(grid, 0, 1, 2, 5, 8);
            AppDriver.tap(setup, R.id.next);
            // The confirm stage needs the same path as the first draw.
            AppDriver.drawPattern(grid, 0, 1, 2, 5, 8);
            AppDriver.tap(setup, R.id.process_btn);
            assertEquals(themes[i], prefs.getInt("lock_theme", -1));
            // Path 0,1,2,5,8 on a 1-to-9 numbered grid is stored as "12369".
            assertEquals("12369", prefs.getString("lock_pattern", null));
            assertEquals("Theme Applied", ShadowToast.getTextOfLatestToast());
            // Pattern setups open the main screen themselves, so no result is handed back to the
            // chooser here.
            assertEquals(War_MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
            // Removing the pattern keeps the second pass's check from passing on the first pass's
            // stored value.
            prefs.edit().remove("lock_pattern").commit();
        }
    }

    /** Tiles 5-7: theme 6 applies with its apply button, 5 and 7 with the right PIN; the lock screen has no apply. */
    @Test
    public void tileThemeSetupsApplyFromTheGrid() {
        // The PIN that themes 5 and 7 take as proof before they apply.
        prefs.edit().putString("password", "1230").commit();
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_StartMainActivity.class));
        Class<?>[] setups = {War_Applock5th.class, War_Applock6th.class, War_Applock7th.class};
        for (int position = 5; position < 8; position++) {
            Activity chooser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_LockActivity.class));
            Activity setup = openTheme(chooser, position);
            assertEquals(setups[position - 5], setup.getClass());
            // Theme 5 is first given a wrong PIN. The screen stays open and the theme stays 0.
            if (position == 5) {
                AppLockScreensTest.typePin(setup, position, "3210");
                assertFalse(setup.isFinishing());
                assertEquals(0, MyAppLockService.lockTheme);
            }
            // Only theme 6 has an apply button. Themes 5 and 7 apply when the stored PIN "1230" is
            // typed.
            if (position == 6) {
                AppDriver.tap(setup, R.id.apply);
            } else {
                AppLockScreensTest.typePin(setup, position, "1230");
            }
            returnResult(chooser, setup);
            assertEquals(position, prefs.getInt("lock_theme", -1));
            assertEquals(position, MyAppLockService.lockTheme);
            assertEquals("Theme Applied", ShadowToast.getTextOfLatestToast());
        }
        // The same class opened as a lock with lockPattern true hides its apply button but still
        // loads its background bitmap.
        Activity lock = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Applock6th.class).putExtra("lockPattern", true));
        assertFalse(lock.isFinishing());
        assertFalse(lock.findViewById(R.id.apply).isShown());
        assertTrue(lock.findViewById(R.id.rl).getBackground() instanceof BitmapDrawable);
    }

    /** States 101-109: a short first pattern (103) and an unmatched second one (108) are refused. */
    @Test
    public void patternSetupRefusesShortAndUnmatchedPatterns() {
        // Both pattern setup classes must follow the same stage rules.
        for (Class<?> type : new Class<?>[] {SetLockPatternActivity.class, PatternLockWithBlackDot.class}) {
            Activity setup = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), type));
            View grid = setup.findViewById(R.id.lock_pattern_view);
            View process = setup.findViewById(R.id.process_btn);
            View next = setup.findViewById(R.id.next);
            // Three cells are too short: the process button stays off and next stays hidden.
            AppDriver.drawPattern(grid, 0, 1, 2);
            assertFalse(process.isEnabled());
            assertEquals(View.GONE, next.getVisibility());
            // Four cells are taken. The grid then locks until retry or next.
            AppDriver.drawPattern(grid, 6, 7, 8, 5);
            assertTrue(process.isEnabled());
            assertEquals(View.VISIBLE, next.getVisibility());
            assertFalse(grid.isEnabled());
            AppDriver.tap(setup, R.id.retry);
            assertTrue(grid.isEnabled());
            assertFalse(process.isEnabled());
            // After retry a new first pattern, 0,4,8,7, is drawn, and next moves to the confirm
            // stage.
            AppDriver.drawPattern(grid, 0, 4, 8, 7);
            AppDriver.tap(setup, R.id.next);
            assertFalse(process.isEnabled());
            assertEquals(View.VISIBLE, setup.findViewById(R.id.cancel_btn).getVisibility());
            // A confirm path that differs in its last cell is refused. The grid is enabled again
            // for another try.
            AppDriver.drawPattern(grid, 0, 4, 8, 5);
            assertFalse(process.isEnabled());
            assertTrue(grid.isEnabled());
            AppDriver.drawPattern(grid, 0, 4, 8, 7);
            assertTrue(process.isEnabled());
            // Nothing is stored before the process button is pressed, so cancelling here saves no
            // pattern.
            assertNull(prefs.getString("lock_pattern", null));
            AppDriver.tap(setup, R.id.cancel_btn);
            assertTrue(setup.isFinishing());
            assertEquals(0, prefs.getInt("lock_theme", -1));
        }
    }

    @Test
    public void leavingASetupScreenWithoutApplyKeepsTheTheme() {
        Activity chooser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_LockActivity.class));
        Activity setup = openTheme(chooser, 3);
        // Back from a setup screen must return a result that reads as a cancel.
        setup.onBackPressed();
        returnResult(chooser, setup);
        assertEquals(0, prefs.getInt("lock_theme", -1));
        // Rejects the cancel toast text exactly as shown.
        assertEquals("Canceled!! new Lock Not applied.", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a grid cell the way the user does and starts the screen it opened. */
    private static Activity openTheme(Activity chooser, int position) {
        GridView grid = (GridView) chooser.findViewById(R.id.gridView1);
        // getView builds a new cell view for the position, and performItemClick passes the
        // position as the id too. It is the same call the grid makes on a real tap.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Runs posted work so the chooser has started its setup screen before it is read.
        AppDriver.idle();
        return AppDriver.next(chooser);
    }

    /** The system's part: hands the finished setup screen's result to the chooser. */
    private static void returnResult(Activity chooser, Activity setup) {
        // A result exists only once the setup screen has finished, so this also checks that apply
        // or Back closed it.
        assertTrue(setup.isFinishing());
        // Robolectric does not deliver results by itself. The request is taken from the chooser
        // and answered with the setup's result code and data.
        ShadowActivity.IntentForResult request = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).receiveResult(request.intent, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        // Runs what the chooser posts on the result, such as the toast and its own finish.
        AppDriver.idle();
    }

}
