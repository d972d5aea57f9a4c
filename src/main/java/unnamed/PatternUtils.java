package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.viyu.lockpattern.LockPatternView;

import java.util.List;

/**
 * Turns a drawn pattern into a string (one digit per cell, '1' top left to '9' bottom right) and
 * keeps the one saved pattern, shared by the line and the dot grid, in the default preferences.
 */
public class PatternUtils {

    private static final String KEY_PATTERN = "lock_pattern";

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            builder.append((char) ('1' + cell.getRow() * 3 + cell.getColumn()));
        }
        return builder.toString();
    }

    public static void savePattern(Context context, String pattern) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_PATTERN, pattern).commit();
    }

    /** The saved pattern, or null when none was saved. */
    public static String loadSavedPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PATTERN, null);
    }
}
