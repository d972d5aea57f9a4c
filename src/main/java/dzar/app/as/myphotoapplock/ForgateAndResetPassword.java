package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Forgot passcode: opens the security question with the extra that tells War_QAByActivity which
 * theme screen to reset, chosen by lock_theme. Themes 5 to 9 share theme 0's PIN screen and reset.
 */
public class ForgateAndResetPassword extends Activity {

    static final String[] RESET_EXTRAS = {"isFromReset_round", "isFromReset_without_round",
            "new_face", "hert_activity", "round_round", "isFromReset_round", "isFromReset_round",
            "isFromReset_round", "theme_8", "isFromReset_round"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("lock_theme", 0);
        Intent intent = new Intent(this, War_QAByActivity.class);
        if (theme < RESET_EXTRAS.length) {
            intent.putExtra(RESET_EXTRAS[theme], true);
        }
        startActivity(intent);
        finish();
    }
}
