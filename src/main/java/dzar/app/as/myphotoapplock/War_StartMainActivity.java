package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.viyu.lockpattern.VerifyLockPatternActivity;

/**
 * The entry gate: opens the entry lock of the chosen lock_theme, whose right PIN or pattern opens
 * War_MainActivity. Themes 5 to 7 have no entry screen of their own and use theme 0's. On a first
 * run the PIN screens go on to War_SetQuestionActivity themselves.
 */
public class War_StartMainActivity extends Activity {

    static final Class<?>[] ENTRY_LOCKS = {War_LActivity_Cir.class, War_LockActivity_wdrund.class,
            War_New_Photo_Activity.class, War_HeartActivity.class, War_Round_theme_Activity.class,
            War_LActivity_Cir.class, War_LActivity_Cir.class, War_LActivity_Cir.class,
            VerifyLockPatternActivity.class, VerifyLockPatternDot.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("lock_theme", 0);
        Intent intent = new Intent(this, ENTRY_LOCKS[theme]);
        intent.putExtra("doOpenAct", true);
        startActivity(intent);
        finish();
    }
}
