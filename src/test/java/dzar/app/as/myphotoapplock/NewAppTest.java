/*
 * Tests of how the app reacts when a package is installed or removed. setUp installs a fake
 * "com.example.game" into the PackageManager shadow. The add and remove broadcasts are handed
 * straight to the one receiver registered for each action, and the War_InstallNewActivity dialog
 * is then answered with a button. Results are read from two places: LockedAppLoader's store and
 * the static MyAppLockService.lockedPackages. The "newapp" preference decides whether any dialog
 * opens at all.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import applock.suport.act.MyAppLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.LockedAppLoader;

/** Job 16: a newly installed app can be locked at once; an uninstalled one leaves the store. */
@RunWith(RobolectricTestRunner.class)
public class NewAppTest {
    static final String GAME = "com.example.game";

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The static list outlives a test, so it is reset here. Otherwise one test's locks would
        // show up in the next.
        MyAppLockService.lockedPackages = null;
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    private void setNewAppSwitch(boolean on) {
        // commit writes synchronously, so the switch is already stored when the next broadcast
        // reaches the receiver.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("newapp", on).commit();
    }

    /**
     * The system's broadcast for an installed or removed package. The host registers the manifest's
     * receivers by their actions alone, so it hands the package: intent to the receivers registered
     * for the action, as the system's data-scheme match would.
     */
    private void broadcast(String action) {
        broadcast(action, false);
    }

    /** The same, flagged as one half of an update when replacing. */
    private void broadcast(String action, boolean replacing) {
        // EXTRA_REPLACING false marks a plain install or removal. true marks the removal half of
        // an update, which the second test expects to keep the lock.
        Intent intent = new Intent(action, Uri.parse("package:" + GAME)).putExtra(Intent.EXTRA_UID, 10123)
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        // The receiver is looked up with a data-less intent carrying only the action. Asserting
        // exactly one receiver makes a missing or duplicated registration fail here, instead of
        // delivering to the wrong receiver.
        List<BroadcastReceiver> receivers = shadowOf((Application) app).getReceiversForIntent(new Intent(action));
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, intent);
        // Lets work the receiver posted run before the caller looks for a started screen.
        AppDriver.idle();
    }

    /** The "lock it?" dialog that the receiver opened, answered with the given button; the screen closes with it. */
    private static void answerTheDialog(int button) {
        Intent opened = AppDriver.nextFromApp();
        // The receiver must target War_InstallNewActivity and pass the package name in the
        // "packName" extra.
        assertEquals(War_InstallNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(GAME, opened.getStringExtra("packName"));
        Activity screen = AppDriver.start(opened);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the button on the latest dialog stands in for the user's answer. Both btn_pos
        // and btn_neg must close the dialog and finish the screen.
        dialog.findViewById(button).performClick();
        AppDriver.idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInstalledAppLockedFromTheDialogIsStoredAndWatched() {
        setNewAppSwitch(true);
        MyAppLockService.lockedPackages = new ArrayList<>(); // the watcher runs
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        answerTheDialog(R.id.btn_pos);
        // After a positive answer, the game is both persisted by LockedAppLoader and added to the
        // running watcher's in-memory list.
        assertEquals(Collections.singletonList(GAME), new LockedAppLoader(app).load());
        assertEquals(Collections.singletonList(GAME), MyAppLockService.lockedPackages);
    }

    @Test
    public void theSwitchGatesTheDialogTheStoreKeepsALockWithoutWatcherAndRemovalForgetsIt() {
        // The "newapp" switch has not been set yet, so the install opens nothing.
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertNull("switch off: no dialog", AppDriver.nextFromApp());

        setNewAppSwitch(true);
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        answerTheDialog(R.id.btn_pos);
        assertEquals(Arrays.asList(GAME), new LockedAppLoader(app).load());
        // The removal half of an update must not drop the stored lock.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
        assertEquals("an update keeps the lock", Arrays.asList(GAME), new LockedAppLoader(app).load());

        // A real removal empties the store. A later reinstall answered with btn_neg stores
        // nothing.
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertTrue(new LockedAppLoader(app).load().isEmpty());
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        answerTheDialog(R.id.btn_neg);
        assertTrue(new LockedAppLoader(app).load().isEmpty());
    }

    @Test
    public void anAppRemovedBeforeTheDialogOpensClosesTheScreen() {
        setNewAppSwitch(true);
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        // The package disappears between the broadcast and the screen starting. The screen must
        // notice this, finish at once and leave its dialog hidden.
        shadowOf(app.getPackageManager()).deletePackage(GAME);
        Activity screen = AppDriver.start(AppDriver.nextFromApp());
        assertTrue(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
