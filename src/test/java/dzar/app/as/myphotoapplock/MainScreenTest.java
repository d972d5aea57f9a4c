/*
 * Robolectric tests that drive War_MainActivity through AppDriver in three ways: tapping its three
 * tiles, going back into the AdViewExit dialog, and pausing it while a chosen task is in front.
 * firstRunDone runs before each test. It grants permissions and keeps the preferences that
 * AppDriver.firstRun returns, so the lockScreen flag can be read after each lifecycle step. In the
 * pause test, taskInFront must be called before pause, because the screen's reaction depends on
 * which package the ActivityManager shadow reports as running.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import applock.suport.act.ApplistActivity;

import dzar.app.as.myphotoapplock.ads.PermissionActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the main screen's tiles, its exit dialog and the lock its pause arms. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void firstRunDone() {
        app = RuntimeEnvironment.getApplication();
        AppDriver.grantPermissions();
        prefs = AppDriver.firstRun();
    }

    /** The task in front, as the system reports it to getRunningTasks. */
    private static void taskInFront(Context context, String packageName) {
        // One task whose base and top are both packageName + ".Main". For example,
        // "com.other.launcher" gives the component com.other.launcher/com.other.launcher.Main.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(packageName, packageName + ".Main");
        task.topActivity = task.baseActivity;
        // setTasks replaces the shadow's whole list, so getRunningTasks reports this single task
        // and nothing left over from an earlier call.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void theThreeTilesOpenAppListThemesAndSettings() {
        Activity main = AppDriver.start(new Intent(app, War_MainActivity.class));
        AppDriver.tap(main, R.id.rv_AppLock);
        assertTrue(AppDriver.next(main) instanceof ApplistActivity);
        AppDriver.tap(main, R.id.rv_lock_themes);
        assertTrue(AppDriver.next(main) instanceof War_LockActivity);
        AppDriver.tap(main, R.id.setting1);
        assertTrue(AppDriver.next(main) instanceof War_Setting);
    }

    @Test
    public void backOpensTheExitDialogWhoseNoRestartsAndYesClosesTheApp() {
        Activity main = AppDriver.start(new Intent(app, War_MainActivity.class));
        main.onBackPressed();
        // Runs posted work first, so the finish and the exit screen's start have happened before
        // they are checked.
        AppDriver.idle();
        assertTrue(main.isFinishing());
        Activity exit = AppDriver.next(main);
        assertTrue(exit instanceof AdViewExit);

        // Back on the exit dialog is swallowed. The dialog stays open, and so does this instance
        // after btnno starts PermissionActivity, so btnyes can still be tapped on it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        AppDriver.tap(exit, R.id.btnno);
        assertTrue(AppDriver.next(exit) instanceof PermissionActivity);
        assertFalse(exit.isFinishing());

        AppDriver.tap(exit, R.id.btnyes);
        // get(0) expects ACTION_CLOSE to be the first broadcast the app sent during this test.
        assertEquals("ACTION_CLOSE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void leavingTheMainScreenArmsTheLockAndOnlyAnotherAppInFrontClosesIt() {
        ActivityController<War_MainActivity> own = Robolectric.buildActivity(War_MainActivity.class).setup();
        // With the app's own package in front, pausing sets lockScreen, starts MyHomeLockService
        // and leaves the activity open. Destroying it afterwards clears the flag again.
        taskInFront(app, app.getPackageName());
        own.pause();
        AppDriver.idle();
        assertTrue(prefs.getBoolean("lockScreen", false));
        assertEquals(MyHomeLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(own.get().isFinishing());
        own.stop().destroy();
        assertFalse(prefs.getBoolean("lockScreen", true));

        ActivityController<War_MainActivity> other = Robolectric.buildActivity(War_MainActivity.class).setup();
        // With another package's launcher in front, the same pause finishes the activity and
        // leaves lockScreen set to true.
        taskInFront(app, "com.other.launcher");
        other.pause();
        assertTrue(other.get().isFinishing());
        assertTrue(prefs.getBoolean("lockScreen", false));
    }
}
