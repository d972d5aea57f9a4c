package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.viyu.lockpattern.LockpatternDotView;

import java.util.List;

import unnamed.PatternUtils;
import unnamed.VerifyPatternScreen;

/**
 * The entry lock of theme 9: the saved pattern on the dot grid opens War_MainActivity.
 */
public class VerifyLockPatternDot extends Activity implements LockpatternDotView.OnPatternListener {
    private VerifyPatternScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new VerifyPatternScreen(this);
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockpatternDotView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockpatternDotView.Cell> pattern) {
        if (PatternUtils.patternToString(pattern).equals(PatternUtils.loadSavedPattern(this))) {
            startActivity(new Intent(this, War_MainActivity.class));
            finish();
        } else {
            screen.onVerifyResultForDot(1002, 0);
        }
    }
}
