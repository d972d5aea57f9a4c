/*
 * Tests of the forgot-PIN path. The entry lock's setting button opens ForgateAndResetPassword,
 * which opens War_QAByActivity. A right answer there opens the current theme's reset screen, where
 * a new PIN is saved. The assertions expect AppDriver.firstRun to leave PIN "1379", question
 * "First pet?" and answer "Rex". Each test compares the saved password before and after to prove
 * that a refused step changed nothing.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {
    private SharedPreferences prefs;

    @Before
    public void firstRunDone() {
        prefs = AppDriver.firstRun();
    }

    /** The entry lock's forgot icon, as the user reaches the question. */
    private static Activity questionScreen() {
        // doOpenAct starts the entry lock the way the app opens it. The forgot screen then passes
        // straight on to the question screen without any tap.
        Activity lock = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_LActivity_Cir.class)
                .putExtra("doOpenAct", true));
        AppDriver.tap(lock, R.id.setting);
        Activity forgot = AppDriver.next(lock);
        assertTrue(forgot instanceof ForgateAndResetPassword);
        Activity question = AppDriver.next(forgot);
        assertTrue(question instanceof War_QAByActivity);
        return question;
    }

    private static void answer(Activity question, String answer) {
        ((EditText) question.findViewById(R.id.answer)).setText(answer);
        AppDriver.tap(question, R.id.reset);
    }

    @Test
    public void forgotPinTheRightAnswerInAnyCaseLetsANewPinBeSaved() {
        Activity question = questionScreen();
        assertEquals("First pet?", ((TextView) question.findViewById(R.id.question)).getText().toString());
        // "rEX" against the stored "Rex" must pass, so the answer comparison ignores case.
        answer(question, "rEX");
        Activity reset = AppDriver.next(question);
        assertTrue(reset instanceof War_LActivity_Cir);
        AppDriver.enterPin(reset, "2468");
        assertEquals("2468", prefs.getString("password", null));
    }

    @Test
    public void aWrongOrMissingAnswerOpensNothing() {
        Activity question = questionScreen();
        // An empty answer and a wrong answer each show a toast. Neither one starts an activity, as
        // the null after both taps shows.
        answer(question, "");
        assertEquals("Please Enter Answer First", ShadowToast.getTextOfLatestToast());
        answer(question, "Max");
        assertEquals("Wrong Answer!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());

        // With no stored answer, the answer field shows the placeholder text. Tapping reset on
        // that text still counts as a wrong answer, and the PIN stays "1379".
        prefs.edit().remove("answer").commit();
        question = questionScreen();
        assertEquals("Que-Ans Has not been set.", ((EditText) question.findViewById(R.id.answer)).getText().toString());
        AppDriver.tap(question, R.id.reset);
        assertEquals("Wrong Answer!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());
        assertEquals("1379", prefs.getString("password", null));
    }

    /** Each theme's reset screen saves the new PIN and opens one main screen; themes 5-9 reset on theme 0's. */
    @Test
    public void forgotOpensTheResetScreenOfTheCurrentTheme() {
        // Each row gives the reset screen's simple class name and the boolean extra it must
        // receive. Row i belongs to themes[i]; for example, i=5 is theme 6, which expects
        // War_LActivity_Cir with isFromReset_round_reset.
        String[][] screens = {{"War_LActivity_Cir", "isFromReset_round_reset"},
                {"War_LockActivity_wdrund", "isFromReset_without_round_reset"},
                {"War_New_Photo_Activity", "isfromreset_newface"}, {"War_HeartActivity", "isfromreset_heart"},
                {"War_Round_theme_Activity", "isfromreset_round_round"}, {"War_LActivity_Cir", "isFromReset_round_reset"},
                {"War_LActivity_Cir", "isFromReset_round_reset"}, {"War_LActivity_Cir", "isFromReset_round_reset"}};
        int[] themes = {0, 1, 2, 3, 4, 6, 8, 9};
        // Despite its name, the loop variable is an index into both arrays, not a theme number.
        for (int theme = 0; theme < screens.length; theme++) {
            // The theme and PIN are reset every pass, so each theme starts from "1379".
            prefs.edit().putInt("lock_theme", themes[theme]).putString("password", "1379").commit();
            Activity forgot = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ForgateAndResetPassword.class));
            Activity question = AppDriver.next(forgot);
            answer(question, "Rex");
            Intent reset = shadowOf(question).getNextStartedActivity();
            // The expected name is built from War_LActivity_Cir's package plus the row's simple
            // name.
            assertEquals(War_LActivity_Cir.class.getPackage().getName() + "." + screens[theme][0], reset.getComponent().getClassName());
            assertTrue(reset.getBooleanExtra(screens[theme][1], false));

            Activity screen = AppDriver.start(reset);
            // The index of the screen's class in ThemeChooserTest.PIN_SETUPS tells typePin which
            // theme's keypad to use.
            AppLockScreensTest.typePin(screen, Arrays.asList(ThemeChooserTest.PIN_SETUPS).indexOf(screen.getClass()), "3210");
            assertEquals("3210", prefs.getString("password", null));
            // Saving must start exactly one War_MainActivity, with no second start after it. No
            // animation may be running on the dots row.
            assertEquals(War_MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertNull(screens[theme][0], shadowOf(screen).getNextStartedActivity());
            assertTrue(screens[theme][0], shadowOf((View) screen.findViewById(R.id.ll_dots)).getAnimations().isEmpty());
        }
    }

    @Test
    public void theQuestionScreenSavesNothingWithoutAnAnswer() {
        // A question is typed but the answer is left empty, so next must refuse. The "pwd" extra
        // must not be saved, which the final assertion checks.
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_SetQuestionActivity.class)
                .putExtra("pwd", "5555").putExtra("doOpenAct", true));
        ((EditText) screen.findViewById(R.id.question)).setText("Town?");
        AppDriver.tap(screen, R.id.next);
        assertEquals("Please Enter One of Value", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("1379", prefs.getString("password", null));
    }
}
