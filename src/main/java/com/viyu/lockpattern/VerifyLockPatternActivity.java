/*
 * Checks a drawn pattern against the saved one and branches to one of two hooks. onCreate builds
 * the screen through createScreen, and onPatternDetected compares the string forms produced by
 * PatternUtils. Subclasses override createScreen, onWrongPattern and onRightPattern to reuse the
 * check for the dot grid and for the app lock.
 */
package com.viyu.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dzar.app.as.myphotoapplock.War_MainActivity;

import java.util.List;

import unnamed.PatternUtils;
import unnamed.VerifyPatternScreen;

/**
 * The entry lock of theme 8: the saved pattern on the line grid opens War_MainActivity.
 */
public class VerifyLockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
    /**
     * Set once in onCreate by createScreen; the wrong-pattern hooks here and in subclasses report
     * through it.
     */
    protected VerifyPatternScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = createScreen();
    }

    protected VerifyPatternScreen createScreen() {
        return new VerifyPatternScreen(this);
    }

    protected void onWrongPattern() {
        screen.onVerifyResult(1002, 0);
    }

    protected void onRightPattern() {
        startActivity(new Intent(this, War_MainActivity.class));
        finish();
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
            onRightPattern();
        } else {
            onWrongPattern();
        }
    }
}
