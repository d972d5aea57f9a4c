package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the material progress views; the subclass reads its own attributes.
 */
public abstract class MaterialProgressBase extends RelativeLayout {
    protected int savedColor;

    public MaterialProgressBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }
}
