/*
 * Keeps the touch and ripple state that subclasses draw from. A touch records the ripple centre
 * and start radius, and a release grows the radius and flags a pending click. Each event then
 * invalidates so drawing runs. The constructor calls initDefaults and then setAttributes, both
 * before the subclass's own field initializers run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the material buttons: sets defaults and attributes on creation, and turns a touch into a
 * ripple at the touched point whose subclass delivers the click once the ripple has run.
 */
public abstract class MaterialBaseView extends RelativeLayout {
    protected int height;
    protected int width;
    protected int radiusDivisor;
    protected int color = Color.parseColor("#1E88E5");
    protected int backgroundColor;
    protected int savedColor;
    /**
     * -1 means no ripple point: the value before any touch and after a cancel.
     */
    protected float rippleX = -1;
    protected float rippleY = -1;
    protected float rippleRadius;
    protected float rippleSpeed = 10f;
    protected OnClickListener clickListener;
    protected boolean clickPending;

    public MaterialBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this turns drawing on so the ripple can be painted.
        setWillNotDraw(false);
        initDefaults();
        setAttributes(attrs);
    }

    protected abstract void initDefaults();

    protected abstract void setAttributes(AttributeSet attrs);

    protected abstract int getRippleColor();

    public abstract void setText(String text);

    public abstract TextView getTextView();

    public abstract String getText();

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                clickPending = false;
                rippleX = event.getX();
                rippleY = event.getY();
                // Integer division: height 48 with radiusDivisor 6 starts at 8. A radiusDivisor of
                // 0 throws ArithmeticException, so the init methods must set it.
                rippleRadius = getHeight() / radiusDivisor;
                break;
            case MotionEvent.ACTION_UP:
                rippleRadius++;
                clickPending = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                rippleX = -1;
                rippleY = -1;
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
