/*
 * Robolectric tests of two material views. ButtonFlat shows its text in upper case and fires a
 * click only after drawing has run its ripple, and it has no text view when given no text.
 * ProgressBarCircularIndeterminate paints its centre and, when its height is left open, measures
 * itself at about 32 dp.
 */
package com.gc.materialdesign.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes draw calls really paint into the bitmap, which the pixel check in
 * progressBarDrawsItsDisc reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialViewsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void buttonFlatShowsUpperCaseTextAndClicksOnceTheRippleHasRun() {
        ButtonFlat button = new ButtonFlat(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "apply").build());
        assertEquals("APPLY", button.getText());

        final int[] clicks = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 60);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 30, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 30, 0));
        // The click is not delivered on touch-up; it waits for the ripple, which only advances as
        // the button is drawn.
        assertEquals(0, clicks[0]);

        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        // Frames are drawn until the click arrives, capped at 100 so that a ripple that never ends
        // fails the assertion instead of looping forever.
        for (int frame = 0; frame < 100 && clicks[0] == 0; frame++) {
            button.draw(canvas);
        }
        assertEquals(1, clicks[0]);

        ButtonFlat unlabelled = new ButtonFlat(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#ff0000").build());
        // Without a text attribute the button creates no text view, so getTextView returns null.
        assertEquals(null, unlabelled.getTextView());
    }

    @Test
    public void progressBarDrawsItsDisc() {
        ProgressBarCircularIndeterminate bar = new ProgressBarCircularIndeterminate(activity,
                Robolectric.buildAttributeSet().build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 64, 64);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int frame = 0; frame < 5; frame++) {
            bar.draw(canvas);
        }
        // A fully transparent pixel is 0, so a nonzero centre pixel shows that the disc was
        // painted.
        assertNotEquals(0, bitmap.getPixel(32, 32));

        bar.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        // Under AT_MOST 200 px the bar chooses its own height; dividing by the density turns it
        // into dp, which must be 32 within 1.
        assertEquals(32, bar.getMeasuredHeight() / activity.getResources().getDisplayMetrics().density, 1);
    }
}
