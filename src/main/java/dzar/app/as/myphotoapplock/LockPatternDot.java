package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.os.Bundle;

import applock.suport.act.MyAppLockService;

import com.viyu.lockpattern.LockpatternDotView;

import java.util.List;

import unnamed.PatternUtils;
import unnamed.VerifyPatternScreen;

/**
 * The app-lock screen of theme 9: the saved pattern on the dot grid lets the locked app through.
 */
public class LockPatternDot extends Activity implements LockpatternDotView.OnPatternListener {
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
            if (MyAppLockService.matchedPackage != null && MyAppLockService.lockedPackages != null) {
                MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
            }
            finish();
        } else {
            screen.onVerifyResultForDotPattern(1002, 0);
        }
    }
}
