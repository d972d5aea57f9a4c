/*
 * Opens War_Setting from the main screen's setting1 tile and taps each of four switches. It checks
 * the preference behind each switch, then reopens the screen to check that every switch shows its
 * stored state. The switches map to preferences as follows: sw_newapp to "newapp", sw_homelock to
 * "tbHomeLock_check", sw_restart to "whatsapp", and sw_snapshot to the int "snapshotss".
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SharedPreferences prefs;

    @Before
    public void firstRunDone() {
        prefs = AppDriver.firstRun();
    }

    @Test
    public void theSwitchesStoreTheirSettingsAndShowThemWhenReopened() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_MainActivity.class));
        AppDriver.tap(main, R.id.setting1);
        Activity settings = AppDriver.next(main);
        assertTrue(settings instanceof War_Setting);
        int[] switches = {R.id.sw_newapp, R.id.sw_homelock, R.id.sw_restart, R.id.sw_snapshot};
        for (int id : switches) {
            // After firstRun, each switch must start off before it is tapped on.
            assertFalse(((Switch) settings.findViewById(id)).isChecked());
            AppDriver.tap(settings, id);
        }
        assertTrue(prefs.getBoolean("newapp", false));
        assertTrue(prefs.getBoolean("tbHomeLock_check", false));
        assertTrue(prefs.getBoolean("whatsapp", false));
        // The snapshot switch is stored inverted as an int: on writes 0. The default of 1 means a
        // missing write fails the check.
        assertEquals(0, prefs.getInt("snapshotss", 1));

        Activity again = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Setting.class));
        for (int id : switches) {
            assertTrue(((Switch) again.findViewById(id)).isChecked());
        }
        // Turning it off writes 1. Here the default is 0, so again only a real write passes.
        AppDriver.tap(again, R.id.sw_snapshot);
        assertEquals(1, prefs.getInt("snapshotss", 0));
    }

}
