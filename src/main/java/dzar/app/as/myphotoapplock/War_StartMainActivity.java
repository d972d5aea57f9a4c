package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.viyu.lockpattern.VerifyLockPatternActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The entry gate: opens the entry lock of the chosen lock_theme, whose right PIN or pattern opens
 * War_MainActivity. Themes 5 to 7 have no entry screen of their own and use theme 0's. On a first
 * run the PIN screens go on to War_SetQuestionActivity themselves. Each theme whose background
 * is missing first gets the default that its reset button restores.
 */
public class War_StartMainActivity extends Activity {

    static final Class<?>[] ENTRY_LOCKS = {War_LActivity_Cir.class, War_LockActivity_wdrund.class,
            War_New_Photo_Activity.class, War_HeartActivity.class, War_Round_theme_Activity.class,
            War_LActivity_Cir.class, War_LActivity_Cir.class, War_LActivity_Cir.class,
            VerifyLockPatternActivity.class, VerifyLockPatternDot.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        writeDefaultBackgrounds();
        int theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("lock_theme", 0);
        Intent intent = new Intent(this, ENTRY_LOCKS[theme]);
        intent.putExtra("doOpenAct", true);
        startActivity(intent);
        finish();
    }

    private void writeDefaultBackgrounds() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background");
        folder.mkdirs();
        for (int theme = 0; theme < ENTRY_LOCKS.length; theme++) {
            File file = new File(folder, theme == 0 ? "lock_bg.jpg" : "lock" + theme + "_bg.jpg");
            if (file.exists()) {
                continue;
            }
            try {
                InputStream in = getAssets().open("set/bg" + theme + ".jpg");
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
