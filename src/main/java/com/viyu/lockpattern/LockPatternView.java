/*
 * Turns touches into an ordered list of grid cells and draws them. A down event clears the old
 * pattern and starts a new one, and each down or move event may add the cell under the finger
 * through pickCellAtTouch. The up event hands the listener a copy of the list. onDraw reads the
 * same list plus the last touch point, so every handled event ends with invalidate. Subclasses
 * change the look through the shared paint and drawCell, and change where listener calls go
 * through fireCellAdded and firePatternDetected.
 */
package com.viyu.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern grid: a drag over the cells picks them in order, each cell once, and draws the
 * path. The listener hears the start, each added cell, and the whole pattern on finger up.
 * Touches are ignored while the view is disabled.
 */
public class LockPatternView extends View {

    /** One cell of the grid. */
    public static final class Cell {
        /**
         * Row and column are 0 to 2 for every cell this view builds; isPicked compares cells by
         * these two fields, not by identity.
         */
        final int row;
        final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Shared by all drawing: drawCell resets its style on each call, and subclasses set their own
     * colour after this constructor has run.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected OnPatternListener listener;
    /**
     * Picked cells in the order the finger reached them, never holding the same row and column
     * twice.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>();
    /**
     * True from finger down until finger up; only then does onDraw add the line from the last
     * picked cell to the finger.
     */
    private boolean drawing;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * No listener is told; the next onDraw shows an empty grid.
     */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so a disabled view does not receive the
        // rest of the gesture.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            clearPattern();
            drawing = true;
            if (listener != null) {
                listener.onPatternStart();
            }
            pickCellAtTouch();
            break;
        case MotionEvent.ACTION_MOVE:
            pickCellAtTouch();
            break;
        case MotionEvent.ACTION_UP:
            drawing = false;
            if (listener != null) {
                if (pattern.isEmpty()) {
                    listener.onPatternCleared();
                } else {
                    // A copy, so the list the listener holds is not emptied by the next down
                    // event's clearPattern.
                    firePatternDetected(new ArrayList<Cell>(pattern));
                }
            }
            break;
        }
        invalidate();
        return true;
    }

    /** Adds the cell under the finger if the finger is near its centre and it is not yet picked. */
    private void pickCellAtTouch() {
        // In a 300 by 300 view the cells are 100 square and reach is 33.3. A touch at (120, 150)
        // lands in row 1, column 1, 30 from the centre (150, 150), and is added; at (110, 150) it
        // is 40 away and ignored. Only the cell under the current point is tested, so cells
        // crossed between two move events are not added.
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (touchX / cellWidth);
        int row = (int) (touchY / cellHeight);
        if (row < 0 || row > 2 || column < 0 || column > 2 || isPicked(row, column)) {
            return;
        }
        float dx = touchX - (column + 0.5f) * cellWidth;
        float dy = touchY - (row + 0.5f) * cellHeight;
        float reach = Math.min(cellWidth, cellHeight) / 3f;
        if (dx * dx + dy * dy > reach * reach) {
            return;
        }
        pattern.add(new Cell(row, column));
        if (listener != null) {
            fireCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    private boolean isPicked(int row, int column) {
        for (Cell cell : pattern) {
            if (cell.row == row && cell.column == column) {
                return true;
            }
        }
        return false;
    }

    protected void fireCellAdded(List<Cell> cells) {
        listener.onPatternCellAdded(cells);
    }

    protected void firePatternDetected(List<Cell> cells) {
        listener.onPatternDetected(cells);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // The ring radius is a sixth of the smaller cell side, half the pick reach: 100 square
        // cells give a radius of 16.7 and a stroke of 5.6.
        float radius = Math.min(cellWidth, cellHeight) / 6f;
        paint.setStrokeWidth(radius / 3f);
        // Lines are drawn before the cells so the rings paint over their ends.
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine((last.column + 0.5f) * cellWidth, (last.row + 0.5f) * cellHeight,
                    touchX, touchY, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                drawCell(canvas, (column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius,
                        isPicked(row, column));
            }
        }
    }

    /** A ring for each cell, filled once picked. */
    protected void drawCell(Canvas canvas, float x, float y, float radius, boolean isPicked) {
        paint.setStyle(isPicked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(x, y, radius, paint);
    }
}
