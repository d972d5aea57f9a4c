package dzar.app.as.myphotoapplock;

import com.viyu.lockpattern.LockpatternDotView;

import unnamed.VerifyPatternScreen;

/**
 * The app-lock screen of theme 9: LockPatternVerify's check on the dot grid.
 */
public class LockPatternDot extends LockPatternVerify implements LockpatternDotView.OnPatternListener {

    @Override
    protected VerifyPatternScreen createScreen() {
        return new VerifyPatternScreen(this);
    }

    @Override
    protected void onWrongPattern() {
        screen.onVerifyResultForDotPattern(1002, 0);
    }
}
