package dzar.app.as.myphotoapplock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Consumer;

/**
 * Drives the app in the Robolectric host the way the phone and its user do: starts the screen an
 * activity asked for, taps views, lets time pass.
 */
public final class AppDriver {
    static final String[] DIGIT_KEYS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};

    /** Told of every screen started, for a run that shows them. */
    public static Consumer<Activity> onScreen = null;
    private static long clock = System.currentTimeMillis();

    /** The prefs that a first run leaves: PIN 1379, its question and answer, theme 0. */
    public static SharedPreferences firstRun() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("password", "1379").putString("question", "First pet?")
                .putString("answer", "Rex").putInt("lock_theme", 0).commit();
        return prefs;
    }

    /** The system's part: starts, created and resumed, the activity that an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            if (onScreen != null) {
                onScreen.accept(activity);
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given activity opened last; fails when it opened none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return start(intent);
    }

    /** The screen that a service or receiver opened last through the application. */
    public static Intent nextFromApp() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("no user can tap " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    /** Taps the keys ib_<digit> of the PIN keypads. */
    public static void enterPin(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            tap(activity, activity.getResources().getIdentifier("ib_" + DIGIT_KEYS[digit - '0'], "id", activity.getPackageName()));
        }
    }

    /** Drags a finger over a pattern grid through the cells (0 top left .. 8 bottom right). */
    public static void drawPattern(View grid, int... cells) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (cell % 3 + 0.5f) * grid.getWidth() / 3f;
            float y = (cell / 3 + 0.5f) * grid.getHeight() / 3f;
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }

    /**
     * The system's part: the app moves to the front, for the usage events and the task list. The
     * screens that a watcher opens over the app that was in front before are let pass.
     */
    public static void bringToFront(String packageName) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        clock = Math.max(clock + 1, System.currentTimeMillis()); // now, and after the last move
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, clock, UsageEvents.Event.MOVE_TO_FOREGROUND);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            idle();
            while (nextFromApp() != null) {
                // opened before the move
            }
        }
    }

    /** The lock screen that a watcher opened within the given time, or null. */
    public static Intent lockScreenOpened(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            idle();
            Intent opened = nextFromApp();
            if (opened != null) {
                return opened;
            }
        }
        return null;
    }

    public static void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The system's answer to the screen's permission request, through its result: all granted. */
    public static void answerPermissions(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        String[] names = shadow.getLastRequestedPermission().requestedPermissions;
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void wait(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
