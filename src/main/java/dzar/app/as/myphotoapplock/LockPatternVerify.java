package dzar.app.as.myphotoapplock;

import applock.suport.act.MyAppLockService;

import com.viyu.lockpattern.VerifyLockPatternActivity;

import unnamed.VerifyPatternScreen;

/**
 * The app-lock screen of theme 8: the saved pattern on the line grid lets the locked app through.
 */
public class LockPatternVerify extends VerifyLockPatternActivity {

    @Override
    protected VerifyPatternScreen createScreen() {
        return new VerifyPatternScreen(this);
    }

    @Override
    protected void onWrongPattern() {
        screen.onVerifyResultForPattern(1002, 0);
    }

    @Override
    protected void onRightPattern() {
        if (MyAppLockService.matchedPackage != null && MyAppLockService.lockedPackages != null) {
            MyAppLockService.lockedPackages.remove(MyAppLockService.matchedPackage);
        }
        finish();
    }
}
