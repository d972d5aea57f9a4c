/*
 * Tests SMSServices, whose monitor thread watches the front app. When a locked package comes to
 * the front, it opens War_AppLActivity1 and posts notification 111. setUp resets the service's
 * statics, and each test must assign service. tearDown destroys the service and joins the monitor
 * thread, so no thread runs on into the next test. The checks wait with time limits through
 * AppDriver.lockScreenOpened, because the thread runs apart from the test.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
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

    @Before
    public void setUp() {
        // Static state persists between tests, so the locked list and refresh flag are reset here.
        SMSServices.lockedPackages = null;
        SMSServices.refreshRequested = false;
    }

    @After
    public void tearDown() throws InterruptedException {
        // The thread reference is taken before destroy. join then blocks until that thread has
        // ended.
        Thread monitor = SMSServices.monitorThread;
        service.destroy();
        monitor.join();
    }

    @Test
    public void aLockedAppInFrontOpensTheLockAndTheNotificationWhoseTargetStopsTheService() throws InterruptedException {
        new LockedAppLoader(app).putLockFlag(CHAT, 1);
        // CHAT + ".backup" shares the locked name's prefix but is a different package. No lock
        // opening within 500 ms shows that the match is on the whole name.
        AppDriver.bringToFront(CHAT + ".backup");
        service = Robolectric.buildService(SMSServices.class, new Intent(app, SMSServices.class)).create().startCommand(0, 1);
        assertNull("not a locked package", AppDriver.lockScreenOpened(500));
        AppDriver.bringToFront(CHAT);

        Intent opened = AppDriver.lockScreenOpened(3000);
        assertEquals(War_AppLActivity1.class.getName(), opened.getComponent().getClassName());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(111);
        assertNotNull(notification);
        // The service records which locked package it matched.
        assertEquals(CHAT, SMSServices.matchedPackage);

        // The app's own package is put in front first, so the monitor sees no locked app while the
        // notification target runs.
        AppDriver.bringToFront(app.getPackageName()); // the user opens the notification
        Intent[] targets = shadowOf(notification.contentIntent).getSavedIntents();
        // The last saved intent of the PendingIntent is the target that opens. Starting it must
        // stop SMSServices and cancel notification 111.
        AppDriver.start(targets[targets.length - 1]);
        assertEquals(SMSServices.class.getName(), shadowOf((Application) app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(111));
    }

    @Test
    public void withNoTaskReportedTheUsageEventsStillFindTheLockedApp() throws InterruptedException {
        new LockedAppLoader(app).putLockFlag(CHAT, 1);
        AppDriver.bringToFront(CHAT);
        // The task list is empty, so the lock can only be found through usage events.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        service = Robolectric.buildService(SMSServices.class, new Intent(app, SMSServices.class)).create().startCommand(0, 1);
        assertEquals(War_AppLActivity1.class.getName(), AppDriver.lockScreenOpened(3000).getComponent().getClassName());
    }
}
