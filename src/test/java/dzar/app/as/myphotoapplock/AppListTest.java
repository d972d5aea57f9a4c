/*
 * Robolectric tests of ApplistActivity, the list of installed apps with a lock switch on each row.
 * setUp installs three fake apps through the shadow package manager: Chat and the system Settings
 * come with launcher activities, and the system package installer is a plain package. The expected
 * list is Chat and Package installer. The first test switches a lock on and then checks three
 * things: LockedAppLoader reads the lock back, pausing starts MyAppLockService with the locked
 * packages, and a new list shows the switch on. The second test denies usage access, follows the
 * dialog to its settings screen, and sees no service started.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import applock.suport.act.ApplistActivity;
import applock.suport.act.MyAppLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LockedAppLoader;

/** Job 5: the list of installed apps, each with a lock switch that the lock store keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * The test application's context; setUp and grantUsageAccess configure its package-manager and
     * app-ops shadows.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTask work runs inline on the calling thread, so the list has loaded by the time
        // setup and idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service's static locked list is reset so that a value left by an earlier test cannot
        // pass or break the assertions on it.
        MyAppLockService.lockedPackages = null;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        install(packages, "com.example.chat", "Chat", 0);
        install(packages, "com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        // The package installer is added as an installed package with no launcher intent, unlike
        // Chat and Settings.
        PackageInfo installer = new PackageInfo();
        installer.packageName = "com.android.packageinstaller";
        installer.applicationInfo = application(installer.packageName, "Package installer", ApplicationInfo.FLAG_SYSTEM);
        packages.installPackage(installer);
    }

    private static ApplicationInfo application(String packageName, String label, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        info.flags = flags;
        return info;
    }

    /** The system's part: an installed app with a launcher activity. */
    private static void install(ShadowPackageManager packages, String packageName, String label, int flags) {
        // A ResolveInfo registered for the MAIN/LAUNCHER intent makes the app appear among the
        // launcher activities that the package manager reports.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = application(packageName, label, flags);
        launcher.activityInfo.nonLocalizedLabel = label;
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private void grantUsageAccess(boolean granted) {
        // Sets this uid's and package's app-ops mode for usage stats; MODE_IGNORED means not
        // granted, which makes the list show its usage-access dialog.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    private static ActivityController<ApplistActivity> openList() {
        ActivityController<ApplistActivity> list = Robolectric.buildActivity(ApplistActivity.class).setup();
        AppDriver.idle();
        return list;
    }

    /** The shown dialog that asks for usage access, or null. */
    private static Dialog usageAccessDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The usage-access dialog is recognised by containing a view with id button1.
            if (dialog.findViewById(R.id.button1) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The names in the list, each with its switch. */
    private static List<String> rows(ApplistActivity list) {
        ListView view = (ListView) list.findViewById(R.id.listView1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows outside the
            // visible children are included too.
            View row = view.getAdapter().getView(i, null, view);
            boolean locked = ((CompoundButton) row.findViewById(R.id.lock_switch)).isChecked();
            // For example, Chat's row with its switch on becomes "Chat locked", and with it off
            // just "Chat".
            rows.add(((TextView) row.findViewById(R.id.app_name)).getText() + (locked ? " locked" : ""));
        }
        return rows;
    }

    @Test
    public void aSwitchedLockIsStoredKeptAndHandedToTheWatcherOnLeaving() {
        grantUsageAccess(true);
        ActivityController<ApplistActivity> list = openList();
        assertNull(usageAccessDialog());
        assertEquals(Arrays.asList("Chat", "Package installer"), rows(list.get()));

        ListView view = (ListView) list.get().findViewById(R.id.listView1);
        // The first visible row is Chat, as the rows assertion above shows.
        view.getChildAt(0).findViewById(R.id.lock_switch).performClick();
        assertEquals(Arrays.asList("com.example.chat"), new LockedAppLoader(app).load());

        // Pausing is when the list hands its locked packages to the watcher, so the service intent
        // and its static list can only be checked after this.
        list.pause();
        Intent started = shadowOf(list.get()).getNextStartedService();
        assertEquals(MyAppLockService.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("com.example.chat"), MyAppLockService.lockedPackages);

        // openList builds a second activity, which has to read the lock back from storage and not
        // from the first screen.
        assertEquals("a new visit keeps the lock", Arrays.asList("Chat locked", "Package installer"), rows(openList().get()));
    }

    @Test
    public void withoutUsageAccessTheDialogLeadsToItsSettingsAndNothingLockedStartsNoWatcher() {
        grantUsageAccess(false);
        ActivityController<ApplistActivity> list = openList();
        Dialog dialog = usageAccessDialog();
        assertTrue(dialog.isShowing());
        // button1 leaves the dialog for the usage-access settings, which the screen opens for a
        // result; that is why the started-for-result intent is checked.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(list.get()).getNextStartedActivityForResult().intent.getAction());

        list.pause();
        // With nothing locked, pausing starts no service at all.
        assertNull(shadowOf(list.get()).getNextStartedService());
    }
}
