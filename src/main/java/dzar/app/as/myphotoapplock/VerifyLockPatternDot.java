package dzar.app.as.myphotoapplock;

import com.viyu.lockpattern.LockpatternDotView;
import com.viyu.lockpattern.VerifyLockPatternActivity;

import unnamed.VerifyPatternScreen;

/**
 * The entry lock of theme 9: VerifyLockPatternActivity's check on the dot grid.
 */
public class VerifyLockPatternDot extends VerifyLockPatternActivity implements LockpatternDotView.OnPatternListener {

    @Override
    protected VerifyPatternScreen createScreen() {
        return new VerifyPatternScreen(this);
    }

    @Override
    protected void onWrongPattern() {
        screen.onVerifyResultForDot(1002, 0);
    }
}
