/*
 * Runs a background polling loop that locks chosen apps. onCreate reads the lock theme and the
 * locked package list, then starts a LockWatcher thread that every 100 ms finds the foreground
 * package and, when that package is in lockedPackages, starts the lock activity chosen by
 * lockTheme. The static fields are shared state: ScreenReceiver sets refreshRequested and
 * CropSettings.packageList, and the loop reloads the list the next time a launcher is in front.
 * onDestroy clears the volatile watching flag to end the loop, and onTaskRemoved schedules a
 * restart of the service.
 */
package applock.suport.act;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import dzar.app.as.myphotoapplock.LockPatternDot;
import dzar.app.as.myphotoapplock.LockPatternVerify;
import dzar.app.as.myphotoapplock.War_AppLActivity1;
import dzar.app.as.myphotoapplock.War_Applock2nd;
import dzar.app.as.myphotoapplock.War_Applock3rd;
import dzar.app.as.myphotoapplock.War_Applock4th;
import dzar.app.as.myphotoapplock.War_Applock5th;
import dzar.app.as.myphotoapplock.War_Applock6th;
import dzar.app.as.myphotoapplock.War_Applock7th;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropSettings;
import unnamed.ForegroundAppDetector;
import unnamed.LockedAppLoader;

public class MyAppLockService extends Service {
    Intent lockIntent;
    String ownPackageName;
    ActivityManager activityManager;
    /**
     * Shared with the watcher thread and replaced on each reload; onCreate loads it before
     * starting the thread.
     */
    public static ArrayList<String> lockedPackages;
    /**
     * Set to the locked package that matched most recently; the loop only writes it and never
     * reads it.
     */
    public static String matchedPackage;
    /**
     * Set by ScreenReceiver on screen-on and by the loop after each scan of a non-launcher app; it
     * is acted on and cleared only when a launcher is in front.
     */
    public static boolean refreshRequested = false;
    /**
     * Toggled only by start and stop; the watcher loop does not read it and ends on watching
     * instead.
     */
    public static boolean running = false;
    public static Thread watcherThread;
    public static int lockTheme;
    /**
     * Volatile so that the false written by onDestroy on the main thread is seen by the watcher
     * loop, which then exits after its current poll.
     */
    public volatile boolean watching = true;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private String logTag = "war_main";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = prefs.edit();
        Context context = getApplicationContext();
        // The theme is read once here, so a changed "lock_theme" preference takes effect only when
        // the service is created again.
        lockTheme = prefs.getInt("lock_theme", 0);
        activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ownPackageName = context.getPackageName();
        // The list is loaded before the thread starts because the loop iterates over it on its
        // first poll.
        lockedPackages = new LockedAppLoader(context).load();
        watcherThread = new Thread(new LockWatcher());
        watcherThread.start();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts the watcher.
        return START_STICKY;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, a one-shot alarm 100 ms later on the elapsed-realtime
        // clock sends a start request to this same service, using request code 1.
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        restartService.setPackage(getPackageName());
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1, restartService,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 100,
                restartServicePI);

    }

    @Override
    public void onDestroy() {
        if (watcherThread != null) {
            // Only the flag stops the loop; nulling the static reference does not stop the thread,
            // which keeps running until it next checks watching.
            watching = false;
            watcherThread = null;
        }

        stop();

        super.onDestroy();
    }

    public void start() {
        running = true;
    }

    void stop() {
        running = false;
        // Passing true also removes any foreground notification; this is called whether or not the
        // service was ever made foreground.
        stopForeground(true);

    }


    class LockWatcher implements Runnable {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            // Each iteration is one poll: find the foreground package, reload the list if asked
            // and a launcher is showing, launch the lock screen on a match, then sleep 100 ms.
            while (watching) {
                // The running-tasks result (empty when no task is reported) is only a fallback.
                // The detector below replaces it and is kept only if the detector throws.
                @SuppressWarnings("deprecation")
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                String foregroundTaskPackageName = tasks.isEmpty() ? "" : tasks.get(0).topActivity.getPackageName();


                try {
                    foregroundTaskPackageName = ForegroundAppDetector.getForegroundPackage(MyAppLockService.this.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();

                }

                // The locked list is reloaded only while a launcher is in front (the name contains
                // both "com." and "launcher"). onCreate loads the stored list; a reload goes through
                // the loader, or takes CropSettings.packageList if the list was cleared. If loading
                // fails, the previous list stays.
                if (refreshRequested
                        && foregroundTaskPackageName.contains("com.") && foregroundTaskPackageName.contains("launcher")) {
                    LockedAppLoader loader = new LockedAppLoader(getApplicationContext());
                    try {
                        // get locked app packages
                        if (lockedPackages == null) {
                            lockedPackages = CropSettings.packageList;
                        } else {
                            lockedPackages = loader.load();
                        }

                    } catch (Exception e) {

                    }
                    // Cleared even when loading failed, so a failed reload is not retried until
                    // something requests it again.
                    refreshRequested = false;

                }
                // A launcher name skips the match scan, so a launcher package is never locked even
                // if it is in the list.
                if (foregroundTaskPackageName.contains("com.") && foregroundTaskPackageName.contains("launcher")) {

                } else {
                    // Each match starts the lock activity, and it does so on every 100 ms poll in
                    // which the locked package is still detected in front.
                    for (String packageName : lockedPackages) {
                        if (foregroundTaskPackageName.equals(packageName)) {
                            matchedPackage = packageName;
                            // Theme 0, the default, uses War_AppLActivity1; values 1 to 9 each
                            // select one other lock activity.
                            if (lockTheme == 0) {
                                lockIntent = new Intent(getApplicationContext(),
                                        War_AppLActivity1.class);
                            } else {
                                try {


                                    if (lockTheme == 1) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                AppLockActivity.class);
                                    } else if (lockTheme == 2) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                War_Applock2nd.class);
                                    } else if (lockTheme == 3) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                War_Applock3rd.class);
                                    } else if (lockTheme == 4) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                War_Applock4th.class);
                                    } else if (lockTheme == 5) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                War_Applock5th.class);
                                    } else if (lockTheme == 6) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                War_Applock6th.class);
                                    } else if (lockTheme == 7) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                War_Applock7th.class);
                                    } else if (lockTheme == 8) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                LockPatternVerify.class);
                                    } else if (lockTheme == 9) {
                                        lockIntent = new Intent(getApplicationContext(),
                                                LockPatternDot.class);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context and not from an activity.
                            lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            // The lock activity receives the extra "lockPattern" set to true.
                            lockIntent.putExtra("lockPattern", true);
                            getApplicationContext().startActivity(lockIntent);
                        }
                        // This runs once per listed package, so after any non-launcher poll with a
                        // non-empty list, the next launcher poll reloads the list.
                        refreshRequested = true;

                    }
                }
                try {
                    // The 100 ms sleep sets the polling rate; an interrupt only prints a stack
                    // trace, and the loop continues while watching is true.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
