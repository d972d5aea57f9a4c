/*
 * Tests of how the home-lock keeper, MyHomeLockService, reacts to screen-off and screen-on
 * broadcasts once War_MainActivity has paused. Each test follows the same order: pause the
 * activity, call startKeeper to build the service from the start intent it recorded, then use
 * screen to send a broadcast and read what was started. setUp resets the statics
 * CropSettings.packageList and MyAppLockService.refreshRequested. It also stores a PIN, question,
 * answer and theme 0, and reports War_MainActivity as the front task so the pause arms the lock.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collections;

import applock.suport.act.MyAppLockService;
import unnamed.CropSettings;
import unnamed.LockedAppLoader;

@RunWith(RobolectricTestRunner.class)
public class ScreenOffOnTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        // These statics persist across tests, so each test starts from null and false.
        CropSettings.packageList = null;
        MyAppLockService.refreshRequested = false;
        prefs.edit().putString("password", "1234").putString("question", "Pet?").putString("answer", "Rex")
                .putInt("lock_theme", 0).commit();
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        // With the app's own activity in front, pausing War_MainActivity starts MyHomeLockService
        // instead of finishing.
        front.baseActivity = new ComponentName(app, War_MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
    }

    /** The system's part: creates the service that War_MainActivity asked for when it paused. */
    private ServiceController<MyHomeLockService> startKeeper() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyHomeLockService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records start requests, so the service is built here from the recorded
        // intent and given one start command (flags 0, startId 1).
        return Robolectric.buildService(MyHomeLockService.class, started).create().startCommand(0, 1);
    }

    private void screen(String action) {
        // Clears earlier service starts and drains every queued activity intent (the loop body is
        // empty on purpose). After this, the checks see only what this broadcast caused.
        shadowOf(app).clearStartedServices();
        while (AppDriver.nextFromApp() != null) {
        }
        app.sendBroadcast(new Intent(action));
        AppDriver.idle();
    }

    private String nextService() {
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void leavingTheMainScreenLocksTheAppAtScreenOffAndScreenOnRestartsTheWatcher() {
        // Both switches are on and one app is locked, so the screen-off and screen-on paths both
        // have work to do.
        prefs.edit().putBoolean("tbHomeLock_check", true).putBoolean("whatsapp", true).commit();
        new LockedAppLoader(app).putLockFlag("com.example.mail", 1);
        Robolectric.buildActivity(War_MainActivity.class).setup().pause();
        ServiceController<MyHomeLockService> keeper = startKeeper();

        screen(Intent.ACTION_SCREEN_OFF);
        // On screen-off, the first intent opens a screen that goes on to War_LActivity_Cir. A
        // launcher intent follows, and HomeLockService is started.
        assertTrue(AppDriver.next(AppDriver.start(AppDriver.nextFromApp())) instanceof War_LActivity_Cir);
        assertTrue(AppDriver.nextFromApp().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(HomeLockService.class.getName(), nextService());

        screen(Intent.ACTION_SCREEN_ON);
        // On screen-on, the locked package list is reloaded into CropSettings, a refresh is
        // flagged, and MyAppLockService is started.
        assertEquals(Arrays.asList("com.example.mail"), CropSettings.packageList);
        assertTrue(MyAppLockService.refreshRequested);
        assertEquals(MyAppLockService.class.getName(), nextService());

        // Once the keeper is destroyed, screen-off no longer opens anything.
        keeper.destroy();
        screen(Intent.ACTION_SCREEN_OFF);
        assertNull(AppDriver.nextFromApp());
    }

    @Test
    public void eachSwitchGatesItsPartOfScreenOffAndOn() {
        // Only "whatsapp" is set. The activity is destroyed before the keeper starts, and the
        // keeper still reacts.
        prefs.edit().putBoolean("whatsapp", true).commit();
        Robolectric.buildActivity(War_MainActivity.class).setup().pause().stop().destroy();
        startKeeper();
        screen(Intent.ACTION_SCREEN_OFF);
        // Screen-off yields a single ACTION_MAIN intent and no service. Screen-on then starts
        // nothing and loads no list.
        assertEquals(Intent.ACTION_MAIN, AppDriver.nextFromApp().getAction());
        assertNull(AppDriver.nextFromApp());
        assertNull(nextService());
        screen(Intent.ACTION_SCREEN_ON);
        assertNull(nextService());
        assertNull(CropSettings.packageList);

        // With only "tbHomeLock_check" set, screen-on does nothing. Screen-off starts
        // HomeLockService plus one intent without a component, and nothing more.
        prefs.edit().putBoolean("tbHomeLock_check", true).putBoolean("whatsapp", false).commit();
        screen(Intent.ACTION_SCREEN_ON);
        assertNull(nextService());
        screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(HomeLockService.class.getName(), nextService());
        assertTrue(AppDriver.nextFromApp().getComponent() == null);
        assertNull(AppDriver.nextFromApp());
    }
}
