/*
 * Asks, in a full-screen translucent dialog, whether to lock the app named by the `packName`
 * extra. Confirming adds the package to `MyAppLockService.lockedPackages` when that set exists and
 * stores a lock state and lock flag of 1 through `LockedAppLoader`. Declining only closes. If the
 * package is not installed, the activity closes at once.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import applock.suport.act.MyAppLockService;

import unnamed.LockedAppLoader;

public class War_InstallNewActivity extends Activity {

	Dialog dialog;
	View dialogView;
	String packageName;
	String appLabel;

	@Override
	@SuppressLint("ResourceType")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Disables the open animation, so only the dialog appears.
		overridePendingTransition(0, 0);

		dialog = new Dialog(War_InstallNewActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		dialogView = inflater.inflate(R.layout.war_activity_add_app_dialog,
				null);

		dialog.setContentView(dialogView);

		dialog.show();

		packageName = getIntent().getStringExtra("packName");

		ApplicationInfo app = null;
		try {
			// A package that can't be found dismisses the dialog and returns before the buttons
			// are wired, so no lock can be stored for it.
			app = getPackageManager().getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("war_main", "Exceptin : "+e);
			dialog.dismiss();
			finish();
			return;
		}
		appLabel = (String) getPackageManager().getApplicationLabel(app);

		setupButtons();

	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity, including on the
		// early-exit path in `onCreate`.
		dialog.dismiss();
		super.onDestroy();
	}

	class PositiveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			LockedAppLoader loader = new LockedAppLoader(War_InstallNewActivity.this);
			// The in-memory set is updated only when it exists, but the state written through
			// `LockedAppLoader` is stored either way.
			if (MyAppLockService.lockedPackages != null) {
				MyAppLockService.lockedPackages.add(packageName);
			}
			loader.putLockState(packageName, 1);
			loader.putLockFlag(packageName, 1);
			dialog.dismiss();
			finish();
		}
	}

	class NegativeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			finish();
		}
	}

	/**
	 * Must run after `dialogView` is inflated, since both buttons are looked up inside it.
	 */
	public void setupButtons() {
		dialogView.findViewById(R.id.btn_neg)
				.setOnClickListener(new NegativeClickListener());
		dialogView.findViewById(R.id.btn_pos)
				.setOnClickListener(new PositiveClickListener());

	}

}
