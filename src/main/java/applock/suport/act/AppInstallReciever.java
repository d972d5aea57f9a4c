/*
 * Opens a PIN screen for newly installed apps and drops uninstalled apps from the locked-app
 * store, but only while the "newapp" preference is true. Each broadcast is reduced to a bare
 * package name, then routed by its action.
 */
package applock.suport.act;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import dzar.app.as.myphotoapplock.War_InstallNewActivity;

import unnamed.LockedAppLoader;

public class AppInstallReciever extends BroadcastReceiver {

    String packageName;
    SharedPreferences prefs;
    boolean newAppEnabled;
    SharedPreferences.Editor editor;

    @Override
    @SuppressLint("WrongConstant")
    public void onReceive(Context context, Intent intent) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        packageName = intent.getDataString();
        // Cuts everything up to and including the last colon, so "package:com.example.app" becomes
        // "com.example.app".
        packageName = packageName.replace(packageName.substring(0, packageName.lastIndexOf(":") + 1), "");
        editor = prefs.edit();

        newAppEnabled = prefs.getBoolean("newapp", false);
        if (newAppEnabled) {

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                if (intent.getExtras() != null) {
                    Intent in = new Intent(context, War_InstallNewActivity.class);
                    in.putExtra("packName", packageName);
                    // A receiver has no activity task of its own, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // EXTRA_REPLACING is true when the package is only being updated, so its locked
                // entry is kept in that case.
                if (intent.getExtras() != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    LockedAppLoader appLockStore = new LockedAppLoader(context);
                    Log.d("war_main", "Removed " + appLockStore.removeApp(packageName));
                }
            }
        }
    }
}
