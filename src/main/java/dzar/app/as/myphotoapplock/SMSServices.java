/*
 * A background service that checks which app is in the foreground every 100 ms. When that app is
 * in lockedPackages, it starts a lock-screen activity chosen by lockTheme and posts a
 * notification. onCreate reads the theme preference and loads the locked list before it starts the
 * polling thread, and onDestroy stops the loop by clearing the running flag. The list is reloaded
 * when the user returns to a launcher after visiting another app, which the loop signals through
 * refreshRequested. lockedPackages, refreshRequested, lockTheme and matchedPackage are public
 * static fields, so any code in the process can read or change them.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import applock.suport.act.AppLockActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropSettings;
import unnamed.ForegroundAppDetector;
import unnamed.LockedAppLoader;

public class SMSServices extends Service {

    /**
     * Static handle to the polling thread. onDestroy checks it for null before stopping the loop.
     */
    public static Thread monitorThread;
    ActivityManager activityManager;
    String ownPackageName;
    public int notificationId = 111;
    /**
     * Set to the locked package each time a match starts a lock screen.
     */
    public static String matchedPackage;
    public static ArrayList<String> lockedPackages;
    /**
     * Set to true while any app other than a launcher is in front and the list is not empty. The
     * next launcher poll reloads the list once and clears it.
     */
    public static boolean refreshRequested;
    /**
     * Read from the "lock_theme" preference only in onCreate. Values 0 to 9 each pick one lock
     * activity.
     */
    public static int lockTheme;
    Intent launchIntent;
    public static NotificationManager notificationManager;
    public static boolean serviceRunning;
    /**
     * Volatile because onDestroy writes it on the main thread while the polling thread reads it.
     */
    public volatile boolean running = true;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private String logTag = "war_main";
    /**
     * Sets serviceRunning and puts the service in the foreground with an ongoing notification. Its
     * id, 9999, differs from notificationId, so the lock notification does not replace it.
     */
    public void startForegroundNotice() {

        serviceRunning = true;
        int foregroundNoticeId = 9999;

        Notification n = new NotificationCompat
                .Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(getResources().getString(R.string.app_name))
                .setContentText("Running")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(null)
                .setOngoing(true).build();
        startForeground(foregroundNoticeId, n);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // starts a new polling thread.
        return START_STICKY;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = prefs.edit();
        // Defaults to theme 0 if no lock theme has ever been saved.
        lockTheme = this.prefs.getInt("lock_theme", 0);
        activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        ownPackageName = getApplicationContext().getPackageName();
        // The list is loaded before the thread starts, so the first poll already compares against
        // it.
        lockedPackages = new LockedAppLoader(getApplicationContext()).load();
        monitorThread = new Thread(new MonitorRunnable());
        monitorThread.start();
        super.onCreate();
    }

    /**
     * Runs startForegroundNotice on the thread pool. Only the theme 0 branch starts it.
     */
    class ForegroundTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return startForegroundTask((Void[]) objects);
        }

        protected Void startForegroundTask(Void... params) {
            startForegroundNotice();
            return null;
        }
    }

    class MonitorRunnable implements Runnable {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            while (running) {
                // Fallback from getRunningTasks (empty when no task is reported). It is replaced
                // when ForegroundAppDetector succeeds and kept when that call throws.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                // An empty task list gives "", which contains neither marker and matches no locked
                // package name.
                String foregroundTaskPackageName = tasks.isEmpty() ? "" : tasks.get(0).topActivity.getPackageName();
                try {
                    foregroundTaskPackageName = ForegroundAppDetector.getForegroundPackage(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On a launcher visit with refreshRequested set, the list is reloaded. When it is null
                // it takes the defaults; later it comes from LockedAppLoader. Exceptions keep the
                // previous list. Clearing refreshRequested limits this to one reload per visit.
                if (refreshRequested && foregroundTaskPackageName.contains("com.") && foregroundTaskPackageName.contains("launcher")) {
                    LockedAppLoader loader = new LockedAppLoader(getApplicationContext());
                    try {
                        if (lockedPackages == null) {
                            lockedPackages = CropSettings.packageList; //populate with a default
                        }
                        else
                        {
                            lockedPackages = loader.load();
                        }

                    }
                    catch (Exception e){}
                    refreshRequested = false;
                }

                // A package name containing both "com." and "launcher" is never locked. For
                // example, "com.android.launcher3" is skipped, while "com.example.app" is checked
                // against the list.
                if (!foregroundTaskPackageName.contains("com.") || !foregroundTaskPackageName.contains("launcher")) {
                    for (String packageName : lockedPackages) {
                        if (foregroundTaskPackageName.equals(packageName)) {
                            matchedPackage = packageName;
                            // Theme 0 opens War_AppLActivity1 and also starts the foreground
                            // notice.
                            if (lockTheme == 0) {
                                launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_AppLActivity1.class);
                                new ForegroundTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            } else {
                                try {
                                    if (lockTheme == 1) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), AppLockActivity.class);
                                    } else if (lockTheme == 2) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_Applock2nd.class);
                                    } else if (lockTheme == 3) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_Applock3rd.class);
                                    } else if (lockTheme == 4) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_Applock4th.class);
                                    } else if (lockTheme == 5) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_Applock5th.class);
                                    } else if (lockTheme == 6) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_Applock6th.class);
                                    } else if (lockTheme == 7) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), War_Applock7th.class);
                                    } else if (lockTheme == 8) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), LockPatternVerify.class);
                                    } else if (lockTheme == 9) {
                                        launchIntent = new Intent(SMSServices.this.getApplicationContext(), LockPatternDot.class);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
                            // service context.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // Every lock activity receives the extra "lockPattern" set to true.
                            launchIntent.putExtra("lockPattern", true);
                            // Nothing here suppresses repeats. Every poll that still finds the
                            // locked package in front starts the intent and posts the notification
                            // again. FLAG_ONLY_ALERT_ONCE keeps the repeated notifications silent.
                            SMSServices.this.getApplicationContext().startActivity(launchIntent);
                            showNotification();
                        }
                        refreshRequested = true;
                    }
                }
                try {
                    // Sets the 100 ms polling interval. An interrupt is only logged, and the loop
                    // keeps going until running is false.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Posts a notification whose tap opens StopSmsSpeakingServices on top of its parent back
     * stack. It always uses id 111, so each new post replaces the previous one.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    public void showNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.announcing))
                .setContentText(getResources().getString(R.string.remove_tab))
                .setAutoCancel(true);
        Intent resultIntent = new Intent(this, StopSmsSpeakingServices.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
// Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(StopSmsSpeakingServices.class);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();


        // Auto-cancel is set both through the builder and directly on the flags here.
        // Only-alert-once keeps an update of id 111 from sounding again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId, notification);
    }

    @Override
    public void onDestroy() {
        if (monitorThread != null) {
            // The thread is not interrupted. The loop sees the flag at its next check, at most one
            // pass plus one 100 ms sleep later.
            running = false;
            monitorThread = null;
        }
        super.onDestroy();
    }
}
