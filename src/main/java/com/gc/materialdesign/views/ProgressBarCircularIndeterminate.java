/*
 * An indeterminate circular spinner drawn entirely in onDraw, which invalidates on every frame. An
 * intro first grows a translucent disc and then hollows it into a ring; its count of ring frames,
 * cycleCount, starts the spinning arc. After 50 ring frames the ring is hollowed out completely
 * and the intro stops. The arc's start, sweep and rotation advance each frame, and each ring is
 * made by drawing into a new per-frame bitmap and clearing its centre.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.DimensionUtils;
import unnamed.MaterialProgressBase;

public class ProgressBarCircularIndeterminate extends MaterialProgressBase {

    /**
     * Drawing colour for both the intro and the arc; setBackgroundColor stores the chosen colour
     * here.
     */
    int primaryColor = Color.parseColor("#1E88E5");
    float circleRadius = 0;
    float innerRadius = 0;
    int cycleCount = 0;
    boolean fillDone = false;

    int sweepAngle = 1;
    int startAngle = 0;
    float rotation = 0;
    int baseAngle = 0;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    protected void setAttributes(AttributeSet attrs) {
        setMinimumHeight(DimensionUtils.toPixels(32, getResources()));
        setMinimumWidth(DimensionUtils.toPixels(32, getResources()));

        // A colour resource wins, then a literal colour, and otherwise the default blue; each path
        // ends in setBackgroundColor, which sets primaryColor.
        int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (resourceId != -1)
            setBackgroundColor(getResources().getColor(resourceId));
        else {
            int backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1)
                setBackgroundColor(backgroundColor);
            else
                setBackgroundColor(Color.parseColor("#1E88E5"));
        }

        setMinimumHeight(DimensionUtils.toPixels(32, getResources()));
    }

    protected int getTranslucentColor() {
        // Takes the RGB bytes of primaryColor and sets alpha to 128; for 0x1E88E5 the result is
        // argb(128, 30, 136, 229).
        int red = (primaryColor >> 16) & 0xFF;
        int green = (primaryColor >> 8) & 0xFF;
        int blue = (primaryColor >> 0) & 0xFF;

        return Color.argb(128, red, green, blue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both phases can draw in the same frame, because the spinner starts at the first ring
        // frame while the intro is still running.
        if (!fillDone)
            drawIntro(canvas);
        if (cycleCount > 0)
            drawSpinner(canvas);

        invalidate();
    }

    private void drawIntro(Canvas canvas) {
        // Phase one grows a filled disc by 1 px per frame until its radius reaches half the width,
        // computed with integer division.
        if (circleRadius < getWidth() / 2) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getTranslucentColor());

            circleRadius = (circleRadius >= getWidth() / 2) ? getWidth() / 2.0F : circleRadius + 1;

            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paint);
        } else {
            Bitmap tempBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas temp = new Canvas(tempBitmap);
            Paint newPaint = new Paint();
            newPaint.setAntiAlias(true);
            newPaint.setColor(getTranslucentColor());
            temp.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, newPaint);

            Paint clipPaint = new Paint();
            clipPaint.setAntiAlias(true);
            clipPaint.setColor(getResources().getColor(android.R.color.transparent));
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            // The inner clear circle grows 1 px per frame until the ring is toPixels(4) wide,
            // holds there until 50 ring frames have been counted, and then grows to the full
            // radius. With width 100 and 8 px from toPixels, it stops at 42, waits, then reaches
            // 50.
            if (cycleCount >= 50)
                innerRadius = (innerRadius >= getWidth() / 2) ?
                        getWidth() / 2.0F : innerRadius + 1;
            else
                innerRadius = (innerRadius >= getWidth() / 2 - DimensionUtils.toPixels(4, getResources())) ?
                        getWidth() / 2.0F - DimensionUtils.toPixels(4, getResources()) : innerRadius + 1;

            temp.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, clipPaint);

            canvas.drawBitmap(tempBitmap, 0, 0, new Paint());

            // Each frame at ring thickness adds one to cycleCount, and reaching the full radius
            // ends the intro.
            if (innerRadius >= getWidth() / 2 - DimensionUtils.toPixels(4, getResources()))
                cycleCount++;
            if (innerRadius >= getWidth() / 2)
                fillDone = true;
        }
    }

    private void drawSpinner(Canvas canvas) {

        // Trace from start = base = 0 and sweep = 1: the sweep grows by 6 per frame up to 295,
        // which passes 290, so start moves to 6 and sweep drops to 289. Start then climbs by 6
        // while sweep shrinks by 6, keeping the arc's end fixed at 295, until start reaches 294
        // with sweep 1.
        if (startAngle == baseAngle)
            sweepAngle += 6;
        if (sweepAngle >= 290 || startAngle > baseAngle) {
            startAngle += 6;
            sweepAngle -= 6;
        }
        // Once start passes base + 290, the cycle restarts from the new start, so each cycle
        // begins 294 degrees further round.
        if (startAngle > baseAngle + 290) {
            baseAngle = startAngle;
            startAngle = baseAngle;
            sweepAngle = 1;
        }

        // On top of the arc's own movement, the whole canvas turns 4 degrees per frame around the
        // centre.
        rotation += 4;

        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);

        Bitmap tempBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(tempBitmap);
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);
        newPaint.setColor(primaryColor);
        // The arc is drawn as a filled wedge (useCenter is true) and its centre is then cleared,
        // leaving a band toPixels(4) thick.
        temp.drawArc(new RectF(0, 0, getWidth(), getHeight()), startAngle, sweepAngle, true, newPaint);

        Paint clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        temp.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - DimensionUtils.toPixels(4, getResources()), clearPaint);

        canvas.drawBitmap(tempBitmap, 0, 0, new Paint());
    }

    @Override
    public void setBackgroundColor(int color) {
        // The view background is always made transparent; the requested colour becomes
        // primaryColor, and savedColor takes the previous primaryColor while the view is enabled.
        super.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (isEnabled())
            savedColor = this.primaryColor;
        this.primaryColor = color;
    }
}
