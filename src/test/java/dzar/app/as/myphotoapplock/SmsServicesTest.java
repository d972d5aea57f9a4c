package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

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

/** Job 19: SMSServices watches like the lock watcher; its notification's target stops it. */
@RunWith(RobolectricTestRunner.class)
public class SmsServicesTest {
    static final String CHAT = "com.example.chat";

    Context app = RuntimeEnvironment.getApplication();
    ServiceController<SMSServices> service;
    long clock = System.currentTimeMillis();

    @Before
    public void setUp() {
        SMSServices.lockedPackages = null;
        SMSServices.inspecting = false;
    }

    @After
    public void tearDown() throws InterruptedException {
        Thread monitor = SMSServices.monitorThread;
        service.destroy();
        monitor.join();
    }

    /** The system's part: the app moves to the front, for the usage events and the task list. */
    private void bringToFront(String packageName) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, clock++, UsageEvents.Event.MOVE_TO_FOREGROUND);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void aLockedAppInFrontOpensTheLockAndTheNotificationWhoseTargetStopsTheService() throws InterruptedException {
        new LockedAppLoader(app).putLockFlag(CHAT, 1);
        bringToFront(CHAT + ".backup");
        service = Robolectric.buildService(SMSServices.class, new Intent(app, SMSServices.class)).create().startCommand(0, 1);
        Thread.sleep(500);
        AppDriver.idle();
        assertNull("not a locked package", AppDriver.nextFromApp());
        bringToFront(CHAT);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        for (int i = 0; i < 60 && notification == null; i++) {
            Thread.sleep(50);
            AppDriver.idle();
            notification = shadowOf(notifications).getNotification(111);
        }
        assertNotNull(notification);
        assertEquals(War_AppLActivity1.class.getName(), AppDriver.nextFromApp().getComponent().getClassName());
        assertEquals(CHAT, SMSServices.matchedPackage);

        bringToFront(app.getPackageName()); // the user opens the notification
        Thread.sleep(300);
        Intent[] targets = shadowOf(notification.contentIntent).getSavedIntents();
        AppDriver.start(targets[targets.length - 1]);
        assertEquals(SMSServices.class.getName(), shadowOf((Application) app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(111));
    }
}
