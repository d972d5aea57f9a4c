/*
 * Tests the lock overlay that HomeLockService adds to the window manager, with the test doing the
 * system's part. setUp grants permissions, makes AsyncTasks run inline and saves PIN 1234. Each
 * test then sets lock_theme, creates the service and reads the added views from the shadow window
 * manager. Keys are found by building resource names from a prefix and AppDriver.DIGIT_KEYS. A
 * right code must stop the service and start a home intent, a wrong one must clear the entry and
 * shake, and destroying the service must remove every overlay view.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.viyu.lockpattern.LockPatternView;
import com.viyu.lockpattern.LockpatternDotView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import unnamed.PatternUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeLockOverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        AppDriver.grantPermissions();
        // Runs AsyncTasks on the calling thread, so the overlay's background work finishes inside
        // AppDriver.idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs.edit().putString("password", "1234").commit();
    }

    /** The system's part: creates the service, as ScreenReceiver's start asks, and runs its tasks. */
    private ServiceController<HomeLockService> showOverlay(int theme) {
        prefs.edit().putInt("lock_theme", theme).commit();
        ServiceController<HomeLockService> service = Robolectric.buildService(HomeLockService.class).create();
        // Runs the posted work so the overlay is attached before the test looks for it.
        AppDriver.idle();
        return service;
    }

    private List<View> overlays() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The views added to the window manager; the theme's overlay is element 0.
        return windowManager.getViews();
    }

    /** Taps the overlay's keys: prefix ib_ for the keypads, img_ for the photo keys of theme 2 (3 is img_three_new). */
    private void tapKeys(String prefix, String digits) {
        View overlay = overlays().get(0);
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into an index from 0 to 9; for example, prefix img_
            // with digit 3 gives img_three_new, the photo key's id on theme 2.
            String name = prefix + AppDriver.DIGIT_KEYS[digit - '0'] + (prefix.equals("img_") && digit == '3' ? "_new" : "");
            // getIdentifier resolves the built name at run time and returns 0 when no such id
            // exists.
            overlay.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName())).performClick();
            AppDriver.idle();
        }
    }

    /**
     * The wrong-code state: an empty entry, a started shake, tb1 unchecked and the service still
     * running, so the overlay stays up for another try.
     */
    private void assertClearedAndShaken(ServiceController<HomeLockService> service) {
        View overlay = overlays().get(0);
        assertEquals("", ((EditText) overlay.findViewById(R.id.lock_editText1)).getText().toString());
        assertTrue(service.get().shakeAnimation.hasStarted());
        assertFalse(((ToggleButton) overlay.findViewById(R.id.tb1)).isChecked());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void rightPinRemovesTheOverlayAndOpensTheHomeScreen() {
        ServiceController<HomeLockService> service = showOverlay(0);
        assertEquals(1, overlays().size());
        tapKeys("ib_", "1234");
        // nextFromApp takes the next intent started from the application, and it must be a home
        // intent.
        assertTrue(AppDriver.nextFromApp().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // destroy() runs the service's teardown, which must remove the overlay view.
        service.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void eachThemeShowsItsOwnOverlay() {
        for (int theme = 0; theme <= 9; theme++) {
            ServiceController<HomeLockService> service = showOverlay(theme);
            View overlay = overlays().get(0);
            View grid = overlay.findViewById(R.id.lock_pattern_view);
            assertFalse(((TextView) overlay.findViewById(R.id.rnd_theme_txt_time)).getText().toString().isEmpty());
            // Themes 8 and 9 show a LockPatternView grid (9 the dot kind) and hide the next
            // button. Theme 2 shows PanZoomViewDraw photo keys and no ib_ keys. Every other theme
            // has clickable ib_ keys and no grid, and only theme 0 hides its settings button.
            if (theme == 8 || theme == 9) {
                assertEquals(theme == 9, grid instanceof LockpatternDotView);
                assertTrue(grid instanceof LockPatternView);
                assertEquals(View.GONE, overlay.findViewById(R.id.next).getVisibility());
            } else if (theme == 2) {
                assertTrue(overlay.findViewById(R.id.img_one) instanceof PanZoomViewDraw);
                assertTrue(overlay.findViewById(R.id.ib_one) == null);
            } else {
                assertTrue(overlay.findViewById(R.id.ib_one).hasOnClickListeners());
                assertTrue(grid == null && overlay.findViewById(R.id.img_one) == null);
                assertEquals(theme == 0, overlay.findViewById(R.id.setting).getVisibility() == View.GONE);
            }
            service.destroy();
            assertTrue(overlays().isEmpty());
        }
    }

    @Test
    public void wrongPinsClearAndShakeAndTheKeysCorrectAnEntry() {
        ServiceController<HomeLockService> keypad = showOverlay(1);
        // 1243 has the right digits in the wrong order, so only the exact sequence unlocks.
        tapKeys("ib_", "1243");
        assertClearedAndShaken(keypad);
        keypad.destroy();

        ServiceController<HomeLockService> photoKeys = showOverlay(2);
        tapKeys("img_", "4321");
        assertClearedAndShaken(photoKeys);
        // Typing 9 and clearing leaves nothing, 15 then backspace leaves 1, and 234 completes
        // 1234; this shows that clear empties the entry and backspace drops one digit.
        tapKeys("img_", "9");
        overlays().get(0).findViewById(R.id.ib_clear).performClick();
        tapKeys("img_", "15");
        overlays().get(0).findViewById(R.id.ib_backspace).performClick();
        tapKeys("img_", "234");
        assertTrue(shadowOf(photoKeys.get()).isStoppedBySelf());
    }

    @Test
    public void onlyTheSavedPatternUnlocksTheLineAndDotGrids() {
        // The string 1235 is saved, and drawing cells 0, 1, 2, 4 unlocks while 0, 1, 2, 5 does
        // not, so each saved digit is one above its zero-based cell index.
        PatternUtils.savePattern(app, "1235");
        ServiceController<HomeLockService> lines = showOverlay(8);
        AppDriver.drawPattern(overlays().get(0).findViewById(R.id.lock_pattern_view), 0, 1, 2, 5);
        assertEquals("Wrong Pattern!!!!", ((TextView) overlays().get(0).findViewById(R.id.tip_textview)).getText().toString());
        assertFalse(shadowOf(lines.get()).isStoppedBySelf());
        AppDriver.drawPattern(overlays().get(0).findViewById(R.id.lock_pattern_view), 0, 1, 2, 4);
        assertTrue(shadowOf(lines.get()).isStoppedBySelf());
        assertTrue(AppDriver.nextFromApp().hasCategory(Intent.CATEGORY_HOME));
        lines.destroy();

        ServiceController<HomeLockService> dots = showOverlay(9);
        // The same cells in another order fail on the dot grid too, so the order of cells counts.
        AppDriver.drawPattern(overlays().get(0).findViewById(R.id.lock_pattern_view), 4, 1, 2, 0);
        assertFalse(shadowOf(dots.get()).isStoppedBySelf());
        AppDriver.drawPattern(overlays().get(0).findViewById(R.id.lock_pattern_view), 0, 1, 2, 4);
        assertTrue(shadowOf(dots.get()).isStoppedBySelf());
    }

    @Test
    public void aRingingOrTakenCallStopsTheOverlay() {
        ServiceController<HomeLockService> service = showOverlay(0);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) service.get().getSystemService(Context.TELEPHONY_SERVICE));
        // An idle call state must not stop the service; only the ringing and off-hook states must.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        AppDriver.idle();
        assertNull(shadowOf(app).getNextStoppedService());
        for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            telephony.setCallState(state);
            AppDriver.idle();
            // getNextStoppedService takes one record off the list, so each state must produce its
            // own stop.
            assertEquals(HomeLockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
        service.destroy();
        assertTrue(overlays().isEmpty());
    }
}
