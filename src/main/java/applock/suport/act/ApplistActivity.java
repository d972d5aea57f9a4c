/*
 * Lists user-installed launchable apps so they can be chosen for locking, and starts the lock
 * service when any of them is marked locked. onCreate loads a banner ad and, from Lollipop on,
 * checks the usage-stats app-op, showing a dialog that leads to Usage Access settings when access
 * is missing. AppLoadTask then runs loadInstalledApps on a worker thread, registering each app in
 * LockedAppLoader with 0. On the UI thread it binds appItems and iconUris to an AppListAdapter.
 * onPause reads the items' locked flags to decide whether to start MyAppLockService with the
 * store's current list.
 */
package applock.suport.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dzar.app.as.myphotoapplock.R;
import dzar.app.as.myphotoapplock.War_MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.LockedAppLoader;

@SuppressLint("WrongConstant")
public class ApplistActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shared between loading, which registers every listed package with addApp(packageName, 0),
     * and onPause, which loads the stored list for the service.
     */
    LockedAppLoader appLockStore;
    AppListAdapter appAdapter;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int lockTheme;
    String logTag = "war_main";
    public static boolean resumedFlag;
    /**
     * Filled alongside iconUris for launcher apps, but the package installer entry is added here
     * only. After that entry the two lists can differ in length by one.
     */
    ArrayList<AppItem> appItems;
    ArrayList<String> iconUris;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.war_applactivity);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());


        ImageView imageView = (ImageView) findViewById(R.id.imageView2);
        imageView.setOnClickListener(new OpenMainClickListener());
        appLockStore = new LockedAppLoader(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        TextView textview = (TextView) findViewById(R.id.textView1);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        textview.setTypeface(font);

        lockTheme = prefs.getInt("lock_theme", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as
            // granted, so MODE_DEFAULT also brings up the dialog.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;
            if (!granted) {
                showUsageAccessDialog();
            }
        }

        new AppLoadTask().execute();

    }

    /**
     * Runs on AppLoadTask's worker thread. It queries every activity that handles MAIN with the
     * LAUNCHER category, so only apps with a launcher entry are listed.
     */
    public void loadInstalledApps() {

        try {

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);
            appItems = new ArrayList<AppItem>();
            iconUris = new ArrayList<String>();
            for (int i = 0; i < pkgAppsList.size(); i++) {

                ResolveInfo resolveInfo = pkgAppsList.get(i);

                // A clear FLAG_SYSTEM bit marks a user-installed app; apps in the system image are
                // skipped.
                if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                    // Skips this app's own package, compared case-insensitively.
                    if (!resolveInfo.activityInfo.packageName.equalsIgnoreCase(getPackageName())) {
                        String name = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
                        String packageName = resolveInfo.activityInfo.packageName;
                        Drawable icon = resolveInfo.loadIcon(getPackageManager());
                        // Builds an android.resource URI from the package name and the activity's
                        // icon resource id.
                        String iconUri = "android.resource://" + packageName + "/"
                                + resolveInfo.activityInfo.icon;

                        iconUris.add(iconUri);
                        appItems.add(new AppItem(name, packageName, icon));
                        appLockStore.addApp(packageName, 0);
                    }
                }

            }

        } catch (Exception e) {
        }

        // The installer is looked up by package name after the loop, whatever its flags. If it
        // isn't present, NameNotFoundException is printed and skipped.
        try {
            String name;
            String packageName;
            Drawable icon;

            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.android.packageinstaller", 0);

            name = applicationInfo.loadLabel(getPackageManager()).toString();
            packageName = applicationInfo.packageName;
            icon = applicationInfo.loadIcon(getPackageManager());

            appItems.add(new AppItem(name, packageName, icon));
            appLockStore.addApp(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * onPreExecute shows a spinner on the UI thread, and doInBackground does the package queries.
     * onPostExecute dismisses the spinner and binds the list; the String result is always null.
     */
    class AppLoadTask extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog;

        @SuppressLint("InflateParams")
        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(ApplistActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setMessage("Please Wait For While..");
            progressDialog.setCancelable(true);

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            loadInstalledApps();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            showAppList(result);

        }

        /**
         * Any exception here is swallowed, which leaves the list without an adapter and the
         * spinner possibly still showing.
         */
        protected void showAppList(String result) {
            try {
                progressDialog.dismiss();
                ListView listView = (ListView) findViewById(R.id.listView1);
                appAdapter = new AppListAdapter(ApplistActivity.this, appItems, iconUris);
                listView.setAdapter(appAdapter);
            } catch (Exception e) {
            }

        }


    }

    class OpenMainClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(ApplistActivity.this, War_MainActivity.class));
            ApplistActivity.this.finish();
        }
    }

    /**
     * Shows a full-screen translucent dialog. button3 only closes it; button1 opens Usage Access
     * settings with request code 7 and closes it.
     */
    public void showUsageAccessDialog() {

        final Dialog dialog = new Dialog(ApplistActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.edt_custome_dialog_applist, null);
        dialog.setContentView(view);
        dialog.show();

        view.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent openSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                openSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(openSettings, 7);
                dialog.dismiss();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

        }
    }

    @Override
    protected void onResume() {
        Log.d("asd", "ONRESUME");
        // Static flag reset on every resume; it is not read anywhere in this class.
        resumedFlag = false;
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Each time this screen leaves the foreground, the loop checks whether at least one listed
        // app is locked.
        boolean serviceNeedToStart = false;

        Log.d(logTag, "starting lock service...");

        try {
            // If loading has not yet assigned appItems, this throws and the catch below skips
            // starting the service.
            for (AppItem item : appItems) {
                if (item.locked) {
                    serviceNeedToStart = true;
                }
            }
            if (serviceNeedToStart) {
                // Replaces the service's static list with the store's contents before
                // startService, so the service works from what the store currently holds.
                MyAppLockService.lockedPackages = appLockStore.load();
                startService(new Intent(this, MyAppLockService.class));
            }

        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
