package com.viyu.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.List;

/**
 * The pattern grid drawn as plain black dots. A listener of this view's own type hears the added
 * cells and the finished pattern through onDotPatternCellAdded and onDotPatternDetected, which
 * by default hand on to onPatternCellAdded and onPatternDetected.
 */
public class LockpatternDotView extends LockPatternView {

    public interface OnPatternListener extends LockPatternView.OnPatternListener {
        default void onDotPatternCellAdded(List<Cell> pattern) {
            onPatternCellAdded(pattern);
        }

        default void onDotPatternDetected(List<Cell> pattern) {
            onPatternDetected(pattern);
        }
    }

    public LockpatternDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void fireCellAdded(List<Cell> cells) {
        if (listener instanceof OnPatternListener) {
            ((OnPatternListener) listener).onDotPatternCellAdded(cells);
        } else {
            super.fireCellAdded(cells);
        }
    }

    @Override
    protected void firePatternDetected(List<Cell> cells) {
        if (listener instanceof OnPatternListener) {
            ((OnPatternListener) listener).onDotPatternDetected(cells);
        } else {
            super.firePatternDetected(cells);
        }
    }

    /** A small black dot for each cell, a larger one once picked. */
    @Override
    protected void drawCell(Canvas canvas, float x, float y, float radius, boolean isPicked) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, isPicked ? radius : radius / 2f, paint);
    }
}
