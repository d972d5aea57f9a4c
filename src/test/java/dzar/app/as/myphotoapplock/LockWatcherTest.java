/*
 * Tests MyAppLockService's watcher thread, which watches the app in front and starts the current
 * theme's lock activity when a locked package comes forward. The static fields lockedPackages,
 * matchedPackage and refreshRequested outlive a single test, so setUp resets them and puts the
 * launcher in front. tearDown destroys the service and joins watcherThread, so no watcher runs
 * into the next test. Locks are written through LockedAppLoader and are either handed over in
 * lockedPackages or left for the service to load. AppDriver.lockScreenOpened waits up to the given
 * timeout and returns null when no lock screen was started.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import applock.suport.act.MyAppLockService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import unnamed.LockedAppLoader;

/** Job 6: the watcher opens the current theme's lock screen over a locked app in front. */
@RunWith(RobolectricTestRunner.class)
public class LockWatcherTest {
    static final String CHAT = "com.example.chat";
    static final String LAUNCHER = "com.example.launcher";

    Context app = RuntimeEnvironment.getApplication();
    ServiceController<MyAppLockService> service;

    @Before
    public void setUp() throws InterruptedException {
        // Static fields keep their values between tests in one run, so a list or match left by an
        // earlier test would leak in without this reset.
        MyAppLockService.lockedPackages = null;
        MyAppLockService.matchedPackage = null;
        MyAppLockService.refreshRequested = false;
        AppDriver.bringToFront(LAUNCHER);
    }

    @After
    public void tearDown() throws InterruptedException {
        if (service != null) {
            // The thread is captured before destroy so it can still be joined once the service is
            // torn down.
            Thread watcher = MyAppLockService.watcherThread;
            service.destroy();
            watcher.join();
        }
    }

    /** What leaving the app list does: the stored locks handed over, the watcher started. */
    private void startWatcher(String... locked) {
        LockedAppLoader store = new LockedAppLoader(app);
        for (String packageName : locked) {
            store.putLockFlag(packageName, 1);
        }
        MyAppLockService.lockedPackages = store.load();
        // Builds the service with its intent, then creates it and delivers one start command.
        service = Robolectric.buildService(MyAppLockService.class, new Intent(app, MyAppLockService.class)).create().startCommand(0, 1);
    }

    @Test
    public void aLockedAppInFrontOpensTheLockScreenOfTheCurrentTheme() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lock_theme", 2).commit();
        startWatcher(CHAT);
        // A package whose name only begins with the locked name must not match.
        AppDriver.bringToFront(CHAT + ".backup");
        assertNull("not a locked package", AppDriver.lockScreenOpened(1000));
        AppDriver.bringToFront(CHAT);
        Intent opened = AppDriver.lockScreenOpened(3000);
        // Theme 2 maps to War_Applock2nd; without a lock_theme set, the other tests get
        // War_AppLActivity1.
        assertEquals(War_Applock2nd.class.getName(), opened.getComponent().getClassName());
        assertEquals(CHAT, MyAppLockService.matchedPackage);
    }

    @Test
    public void aLauncherNeverLocksAndItsVisitReloadsTheStoredLocks() throws InterruptedException {
        // LAUNCHER is in the locked set, yet it never brings up the lock screen.
        startWatcher(CHAT, LAUNCHER);
        assertNull(AppDriver.lockScreenOpened(1000));

        AppDriver.bringToFront(CHAT);
        assertEquals(War_AppLActivity1.class.getName(), AppDriver.lockScreenOpened(3000).getComponent().getClassName());
        AppDriver.bringToFront(LAUNCHER);
        assertNull(AppDriver.lockScreenOpened(1000));
        // Removing CHAT from the in-memory list lets it through, until a launcher visit reloads
        // the stored flags, where CHAT is still locked.
        MyAppLockService.lockedPackages.remove(CHAT); // as the lock screen's right PIN does
        AppDriver.bringToFront(CHAT);
        assertNull("let through once unlocked", AppDriver.lockScreenOpened(1000));

        AppDriver.bringToFront(LAUNCHER);
        assertNull(AppDriver.lockScreenOpened(1000));
        AppDriver.bringToFront(CHAT);
        assertEquals("locked again after a launcher visit", War_AppLActivity1.class.getName(),
                AppDriver.lockScreenOpened(3000).getComponent().getClassName());
    }

    @Test
    public void aWatcherStartedOverALockedAppWithNoTaskReportedTakesTheStoredLocks() throws InterruptedException {
        new LockedAppLoader(app).putLockFlag(CHAT, 1);
        AppDriver.bringToFront(CHAT);
        // An empty task list stands for a phone that reports no running task; with lockedPackages
        // null here, the service must still find CHAT among the stored locks.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        service = Robolectric.buildService(MyAppLockService.class, new Intent(app, MyAppLockService.class)).create().startCommand(0, 1);
        assertEquals(War_AppLActivity1.class.getName(), AppDriver.lockScreenOpened(3000).getComponent().getClassName());
    }
}
