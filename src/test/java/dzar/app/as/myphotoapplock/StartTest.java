/*
 * Robolectric tests of the app's start path, from the launcher intent through splash, permissions,
 * promo and the entry gate to the lock screen. The gate picks that screen from the lock_theme
 * preference. startToPinScreen drives that path with AppDriver and is reused whenever a test needs
 * a fresh start. The tests check several things. A first run stores the PIN, question and answer,
 * and a second start then accepts the PIN. Each PIN theme takes a PIN again after clear or Back.
 * The start writes the default backgrounds. The gate maps each of ten themes to its lock class.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.viyu.lockpattern.VerifyLockPatternActivity;

import dzar.app.as.myphotoapplock.ads.AdActivityFirst;
import dzar.app.as.myphotoapplock.ads.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** From the launcher to the theme-0 PIN screen: splash, permissions, promo, entry gate. */
    static Activity startToPinScreen() {
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.grantPermissions();
        Activity splash = AppDriver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashScreen);
        // Lets six seconds pass through AppDriver so the splash moves on to the next screen.
        AppDriver.wait(Duration.ofSeconds(6));
        Activity permission = AppDriver.next(splash);
        assertTrue(permission instanceof PermissionActivity);
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        AppDriver.answerPermissions(permission);
        // The same request object after answering shows that the answer did not trigger a second
        // permission request.
        assertSame(asked, shadowOf(permission).getLastRequestedPermission());
        Activity promo = AppDriver.next(permission);
        assertTrue(promo instanceof AdActivityFirst);
        AppDriver.tap(promo, R.id.tap_to_yes);
        Activity gate = AppDriver.next(promo);
        assertTrue(gate instanceof War_StartMainActivity);
        // Returns whatever the gate opens for the current lock_theme. A fresh install opens
        // War_LActivity_Cir, as the first test checks.
        return AppDriver.next(gate);
    }

    @Test
    public void firstRunSetsPinAndQuestionThenThePinOpensTheMainScreen() {
        Activity pinScreen = startToPinScreen();
        assertTrue(pinScreen instanceof War_LActivity_Cir);
        AppDriver.enterPin(pinScreen, "1379");
        Activity question = AppDriver.next(pinScreen);
        assertTrue(question instanceof War_SetQuestionActivity);
        ((EditText) question.findViewById(R.id.question)).setText("First pet?");
        ((EditText) question.findViewById(R.id.answer)).setText("Rex");
        AppDriver.tap(question, R.id.next);
        assertTrue(AppDriver.next(question) instanceof War_MainActivity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("1379", prefs.getString("password", null));
        assertEquals("First pet?", prefs.getString("question", null));
        assertEquals("Rex", prefs.getString("answer", null));

        // Preferences survive within the test, so this second start reaches a PIN check rather
        // than setup. The right PIN leads straight to the main screen, with no question step.
        Activity again = startToPinScreen();
        AppDriver.enterPin(again, "1379");
        assertTrue(AppDriver.next(again) instanceof War_MainActivity);
    }

    /** First run on each PIN theme: clear empties the entry, and after Back from the question a new PIN is taken. */
    @Test
    public void aFirstRunPinScreenTakesAPinAgainAfterClearOrBackFromTheQuestion() {
        Context app = RuntimeEnvironment.getApplication();
        // Themes 0 to 4 are the PIN themes, the same ones ThemeChooserTest lists as PIN_SETUPS.
        for (int theme = 0; theme < 5; theme++) {
            // commit() writes before the gate starts, so the gate reads this theme.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lock_theme", theme).commit();
            Activity pin = AppDriver.next(AppDriver.start(new Intent(app, War_StartMainActivity.class)));
            // Only themes whose layout has a clear button get the clear check.
            if (pin.findViewById(R.id.ib_clear) != null) {
                AppLockScreensTest.typePin(pin, theme, "21");
                AppDriver.tap(pin, R.id.ib_clear);
            }
            AppLockScreensTest.typePin(pin, theme, "1230");
            Activity question = AppDriver.next(pin);
            // Only the four digits typed after the clear may reach the question screen; the
            // cleared "21" must not appear.
            assertEquals("1230", question.getIntent().getStringExtra("pwd"));
            question.onBackPressed();
            // A PIN screen that finished when it opened the question cannot be returned to by
            // Back. The retry is checked only on screens still open.
            if (!pin.isFinishing()) {
                AppLockScreensTest.typePin(pin, theme, "3210");
                // The class name in the message tells which theme failed.
                assertEquals(pin.getClass().getSimpleName(), "3210", AppDriver.next(pin).getIntent().getStringExtra("pwd"));
            }
        }
    }

    /** A fresh install gets each theme's default background through the start, so the tile themes open. */
    @Test
    public void theStartWritesTheTenDefaultBackgroundsAndATileThemeOpens() {
        startToPinScreen();
        String[] names = BackgroundsTest.appFile("Background").list();
        // File.list() gives no fixed order, so the names are sorted first. lock_bg.jpg sorts last
        // because '_' comes after '9'.
        Arrays.sort(names);
        assertEquals(Arrays.asList("lock1_bg.jpg", "lock2_bg.jpg", "lock3_bg.jpg", "lock4_bg.jpg", "lock5_bg.jpg",
                "lock6_bg.jpg", "lock7_bg.jpg", "lock8_bg.jpg", "lock9_bg.jpg", "lock_bg.jpg"), Arrays.asList(names));
        Activity tiles = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Applock5th.class).putExtra("lockPattern", true));
        assertFalse(tiles.isFinishing());
        // A BitmapDrawable background shows that the tile screen loaded its image from the written
        // files.
        assertTrue(tiles.findViewById(R.id.rel1).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theEntryGateOpensTheChosenThemesLockAndAPatternOneOpensTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Indexed by theme number. The gate sends themes 5 to 7 to War_LActivity_Cir, themes 8 and
        // 9 to the two pattern locks.
        Class<?>[] locks = {War_LActivity_Cir.class, War_LockActivity_wdrund.class, War_New_Photo_Activity.class,
                War_HeartActivity.class, War_Round_theme_Activity.class, War_LActivity_Cir.class,
                War_LActivity_Cir.class, War_LActivity_Cir.class, VerifyLockPatternActivity.class, VerifyLockPatternDot.class};
        // Cells are numbered 1 to 9 here and the drawn indexes 0 to 8. The path 0,3,6,7,8
        // therefore matches "14789", while 0,1,2,5,8 is "12369" and must be refused.
        unnamed.PatternUtils.savePattern(app, "14789");
        for (int theme = 0; theme < 10; theme++) {
            prefs.edit().putInt("lock_theme", theme).commit();
            Activity gate = AppDriver.start(new Intent(app, War_StartMainActivity.class));
            // Only reads the intent the gate started. Themes below 8 are not opened.
            Intent opened = shadowOf(gate).getNextStartedActivity();
            assertEquals(locks[theme].getName(), opened.getComponent().getClassName());
            if (theme >= 8) {
                Activity lock = AppDriver.start(opened);
                AppDriver.drawPattern(lock.findViewById(R.id.lock_pattern_view), 0, 1, 2, 5, 8);
                // A wrong pattern keeps the lock open.
                assertFalse(lock.isFinishing());
                AppDriver.drawPattern(lock.findViewById(R.id.lock_pattern_view), 0, 3, 6, 7, 8);
                assertTrue(AppDriver.next(lock) instanceof War_MainActivity);
            }
        }
    }
}
