/*
 * Reacts to screen-on and screen-off broadcasts using three stored switches. With home lock on,
 * screen-on (when the "whatsapp" switch is also on) refreshes the shared locked list and starts
 * MyAppLockService, and screen-off starts HomeLockService. Independently of these switches, every
 * screen-off brings up the home screen and, if "lockScreen" is on, starts War_StartMainActivity.
 */
package applock.suport.act;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import dzar.app.as.myphotoapplock.HomeLockService;
import dzar.app.as.myphotoapplock.War_StartMainActivity;

import unnamed.CropSettings;
import unnamed.LockedAppLoader;

public class ScreenReceiver extends BroadcastReceiver {
	boolean whatsappEnabled;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	boolean homeLockEnabled;
	boolean lockScreenEnabled;

	@SuppressLint("WrongConstant")
	@Override
	public void onReceive(Context context, Intent intent) {
		// Preferences are read again on each broadcast, so a changed setting takes effect at the
		// next screen change.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		homeLockEnabled = prefs.getBoolean("tbHomeLock_check", false);
		lockScreenEnabled = prefs.getBoolean("lockScreen",false);
		whatsappEnabled = prefs.getBoolean("whatsapp",false);
		if(homeLockEnabled) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				if(whatsappEnabled) {
					Intent startServiceIntent = new Intent(context, MyAppLockService.class);
					// The flag and CropSettings.packageList are set before the service starts, so
					// the watcher reloads at its next launcher poll; the loop uses packageList
					// only if its own list is null.
					MyAppLockService.refreshRequested = true;
					LockedAppLoader loader = new LockedAppLoader(context);

					CropSettings.packageList = loader.load();

					context.startService(startServiceIntent);
				}
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				Log.d("war_main", "Screen off.");
				context.startService(new Intent(context, HomeLockService.class));
			}
		}

//Lock Screen

		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

		}else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			// This runs on every screen-off whatever the switches are, so the home screen is in
			// front before any locker activity is started.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

			if(lockScreenEnabled) {
				Intent smartLocker = new Intent(context, War_StartMainActivity.class);
				smartLocker.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				smartLocker.addCategory(Intent.CATEGORY_HOME);
				smartLocker.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(smartLocker);
			}

		}
	}

}
