package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CropSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SharedPreferences prefs;

    @Before
    public void firstRunDone() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("password", "1379").putInt("lock_theme", 0).commit();
        CropSettings.cropForAllThemes = false;
        CropSettings.imageUri = null;
    }

    private static Activity settings() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Setting.class));
    }

    private static String opened(Activity from, int button) {
        AppDriver.tap(from, button);
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void theSwitchesStoreTheirSettingsAndShowThemWhenReopened() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_MainActivity.class));
        AppDriver.tap(main, R.id.setting1);
        Activity settings = AppDriver.next(main);
        assertTrue(settings instanceof War_Setting);
        int[] switches = {R.id.sw_newapp, R.id.sw_homelock, R.id.sw_restart, R.id.sw_snapshot};
        for (int id : switches) {
            assertFalse(((Switch) settings.findViewById(id)).isChecked());
            AppDriver.tap(settings, id);
        }
        assertTrue(prefs.getBoolean("newapp", false));
        assertTrue(prefs.getBoolean("tbHomeLock_check", false));
        assertTrue(prefs.getBoolean("whatsapp", false));
        assertEquals(0, prefs.getInt("snapshotss", 1));

        Activity again = settings();
        for (int id : switches) {
            assertTrue(((Switch) again.findViewById(id)).isChecked());
        }
        AppDriver.tap(again, R.id.sw_snapshot);
        assertEquals(1, prefs.getInt("snapshotss", 0));
    }

    @Test
    public void theButtonsOpenTheirScreens() {
        Activity settings = settings();
        assertEquals(".War_DefaultBG", opened(settings, R.id.btn_default_bg));
        assertEquals(".War_SnapGallary", opened(settings, R.id.btn_snapshots));
        assertEquals(".War_LActivity_Cir", opened(settings, R.id.btn_change_pin));
        prefs.edit().putInt("lock_theme", 1).commit();
        assertEquals(".War_LockActivity_wdrund", opened(settings, R.id.btn_change_pin));

        AppDriver.tap(settings, R.id.btn_gallery_bg);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(".War_CropImgActivity", shadowOf(settings).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(CropSettings.cropForAllThemes);
        assertEquals(image, CropSettings.imageUri);
    }
}
