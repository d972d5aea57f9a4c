/*
 * Mirrors four preferences in switches, writes each flip back at once, and starts the screens
 * behind four buttons. onCreate sets each switch from its preference before attaching the
 * listener, onCheckedChanged maps the switch id to its key, and onClick maps button ids to
 * activities. A gallery pick comes back through onActivityResult and goes on to
 * War_CropImgActivity with the all-themes flag set.
 */
package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import unnamed.CropSettings;

/**
 * Settings: switches for the preferences the app reads (new-app lock, home lock, app-lock restart
 * at screen on, intruder photo), and the screens only reached from here: default backgrounds, one
 * gallery background for all themes, intruder photos and change PIN.
 */
public class War_Setting extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.war_setting);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setupSwitch(R.id.sw_newapp, prefs.getBoolean("newapp", false));
        setupSwitch(R.id.sw_homelock, prefs.getBoolean("tbHomeLock_check", false));
        setupSwitch(R.id.sw_restart, prefs.getBoolean("whatsapp", false));
        // 0 means take an intruder photo.
        setupSwitch(R.id.sw_snapshot, prefs.getInt("snapshotss", 1) == 0);
        findViewById(R.id.btn_default_bg).setOnClickListener(this);
        findViewById(R.id.btn_gallery_bg).setOnClickListener(this);
        findViewById(R.id.btn_snapshots).setOnClickListener(this);
        findViewById(R.id.btn_change_pin).setOnClickListener(this);
    }

    /**
     * The listener is attached after setChecked, so restoring the saved state does not call
     * onCheckedChanged and write it back.
     */
    private void setupSwitch(int id, boolean checked) {
        Switch toggle = (Switch) findViewById(id);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A fresh editor for each change; commit writes synchronously, so each flip is stored
        // before this method returns.
        SharedPreferences.Editor editor = prefs.edit();
        switch (buttonView.getId()) {
            case R.id.sw_newapp:
                editor.putBoolean("newapp", isChecked);
                break;
            case R.id.sw_homelock:
                editor.putBoolean("tbHomeLock_check", isChecked);
                break;
            case R.id.sw_restart:
                editor.putBoolean("whatsapp", isChecked);
                break;
            case R.id.sw_snapshot:
                // The flag is inverted: checked stores 0 and unchecked stores 1, and the default
                // of 1 read in onCreate shows as off.
                editor.putInt("snapshotss", isChecked ? 0 : 1);
                break;
        }
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_default_bg:
                startActivity(new Intent(this, War_DefaultBG.class));
                break;
            case R.id.btn_gallery_bg:
                // Code 1000 matches the check in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
                break;
            case R.id.btn_snapshots:
                startActivity(new Intent(this, War_SnapGallary.class));
                break;
            case R.id.btn_change_pin:
                // The PIN screen of the current theme; the pattern themes change the PIN on theme 0's.
                int theme = prefs.getInt("lock_theme", 0);
                // For example, lock_theme 3 opens ENTRY_LOCKS[3], while 8 or 9 opens
                // War_LActivity_Cir; either way the isfromchange_pass extra is set.
                Intent intent = new Intent(this, theme < 8 ? War_StartMainActivity.ENTRY_LOCKS[theme] : War_LActivity_Cir.class);
                intent.putExtra("isfromchange_pass", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            CropSettings.imageUri = data.getData();
            // Where the theme-8 setup screen sets patternTheme and cropForTheme, this sets
            // cropForAllThemes, and this screen closes once the crop screen starts.
            CropSettings.cropForAllThemes = true;
            startActivity(new Intent(this, War_CropImgActivity.class));
            finish();
        }
    }
}
