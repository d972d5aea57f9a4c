package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.os.Bundle;

import applock.suport.act.MyAppLockService;

import com.viyu.lockpattern.LockPatternView;

import java.util.List;

import unnamed.PatternUtils;
import unnamed.VerifyPatternScreen;

/**
 * The app-lock screen of theme 8: the saved pattern on the line grid lets the locked app through.
 */
public class LockPatternVerify extends Activity implements LockPatternView.OnPatternListener {
    VerifyPatternScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = createScreen();
    }

    VerifyPatternScreen createScreen() {
        return new VerifyPatternScreen(this);
    }

    void onWrongPattern() {
        screen.onVerifyResultForPattern(1002, 0);
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (PatternUtils.patternToString(pattern).equals(PatternUtils.loadSavedPattern(this))) {
            if (MyAppLockService.matchedPackage != null && MyAppLockService.lockedPackages != null) {
                MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
            }
            finish();
        } else {
            onWrongPattern();
        }
    }
}
