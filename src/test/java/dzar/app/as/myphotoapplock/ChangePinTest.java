/*
 * Drives the change-PIN flow under Robolectric, starting from the state AppDriver.firstRun leaves,
 * where the stored PIN is 1379. Each test opens the PIN screen through the settings button with
 * changePinScreen and types digits with AppDriver.enterPin. The first test walks through the old
 * PIN, the new PIN twice and the security question to the main screen, checks the saved password,
 * then changes lock_theme to show that the button follows the theme. The second test shows that a
 * wrong old PIN or a mismatched confirmation leaves the saved password as it was.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {
    /**
     * Preferences returned by firstRun; the tests read the saved "password" and write "lock_theme"
     * through this same object.
     */
    private SharedPreferences prefs;

    @Before
    public void firstRunDone() {
        prefs = AppDriver.firstRun();
    }

    /** Settings' change-PIN button opens the current theme's PIN screen. */
    private static Activity changePinScreen(Class<?> screen) {
        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Setting.class));
        AppDriver.tap(settings, R.id.btn_change_pin);
        Activity pin = AppDriver.next(settings);
        // Fails early when the current theme maps to another activity: with the theme firstRun
        // leaves, that is War_LActivity_Cir, and with theme 1 it is War_LockActivity_wdrund.
        assertEquals(screen, pin.getClass());
        return pin;
    }

    private static String title(Activity pin) {
        // The title tells which step the screen is at, so the tests use it to see whether an entry
        // moved the flow on.
        return ((TextView) pin.findViewById(R.id.rnd_theme_textview_titlelock)).getText().toString();
    }

    @Test
    public void oldPinThenNewPinTwiceThenTheQuestionSavesTheNewPin() {
        Activity pin = changePinScreen(War_LActivity_Cir.class);
        assertEquals("Please Enter Old Password", title(pin));
        AppDriver.enterPin(pin, "1379");
        assertEquals("Please Enter New Password", title(pin));
        AppDriver.enterPin(pin, "2468");
        AppDriver.enterPin(pin, "2468");
        Activity question = AppDriver.next(pin);
        assertTrue(question instanceof War_SetQuestionActivity);
        ((EditText) question.findViewById(R.id.question)).setText("First pet?");
        ((EditText) question.findViewById(R.id.answer)).setText("Rex");
        AppDriver.tap(question, R.id.next);
        assertTrue(AppDriver.next(question) instanceof War_MainActivity);
        assertEquals("2468", prefs.getString("password", null));

        // Theme 1 must route the same button to War_LockActivity_wdrund, which also starts at the
        // old-password step.
        prefs.edit().putInt("lock_theme", 1).commit();
        assertEquals("Please Enter Old Password", title(changePinScreen(War_LockActivity_wdrund.class)));
    }

    @Test
    public void aWrongOldPinOrAMismatchedConfirmationChangesNothing() {
        Activity pin = changePinScreen(War_LActivity_Cir.class);
        // A wrong old PIN keeps the title at the old-password step instead of advancing.
        AppDriver.enterPin(pin, "1111");
        assertEquals("Please Enter Old Password", title(pin));
        AppDriver.enterPin(pin, "1379");
        AppDriver.enterPin(pin, "2468");
        AppDriver.enterPin(pin, "2469");
        assertEquals("Password is Not Match", ShadowToast.getTextOfLatestToast());
        // Nothing was started after the mismatch, so the question screen is never reached and the
        // PIN stays 1379.
        assertNull(shadowOf(pin).getNextStartedActivity());
        assertEquals("1379", prefs.getString("password", null));
    }
}
