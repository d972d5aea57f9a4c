package com.waynell.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Stand-in for a falling-drawables view that no registry serves: once started with startAnimation(), it keeps
 * dropping the given drawables from the top at random places, sizes and turns, one step a frame,
 * until the view is detached.
 */
public class DropAnimationView extends View {
    private static final int MAX_DROPS = 20;

    private final Random random = new Random();
    private final ArrayList<Drop> drops = new ArrayList<Drop>();
    private Drawable[] drawables = new Drawable[0];
    private boolean running;

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(int... resIds) {
        drawables = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            drawables[i] = ContextCompat.getDrawable(getContext(), resIds[i]);
        }
    }

    /** Starts the drops. */
    public void startAnimation() {
        running = true;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        drops.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        if (drawables.length > 0 && getWidth() > 0 && drops.size() < MAX_DROPS && random.nextInt(8) == 0) {
            drops.add(new Drop(density));
        }
        Iterator<Drop> iterator = drops.iterator();
        while (iterator.hasNext()) {
            Drop drop = iterator.next();
            drop.y += drop.speed;
            drop.angle += drop.spin;
            if (drop.y - drop.size > getHeight()) {
                iterator.remove();
                continue;
            }
            canvas.save();
            canvas.translate(drop.x, drop.y);
            canvas.rotate(drop.angle);
            drop.drawable.setBounds(-drop.size / 2, -drop.size / 2, drop.size / 2, drop.size / 2);
            drop.drawable.draw(canvas);
            canvas.restore();
        }
        postInvalidateOnAnimation();
    }

    /** One falling drawable: where it is, how big, how fast it falls and turns. */
    private class Drop {
        final Drawable drawable = drawables[random.nextInt(drawables.length)];
        final int size;
        final float x;
        final float speed;
        final float spin;
        float y;
        float angle = random.nextInt(360);

        Drop(float density) {
            size = (int) ((24 + random.nextInt(25)) * density);
            x = random.nextInt(getWidth());
            y = -size;
            speed = (2 + random.nextFloat() * 4) * density;
            spin = random.nextFloat() * 6 - 3;
        }
    }
}
