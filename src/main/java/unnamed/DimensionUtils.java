/*
 * Converts dp to whole pixels by screen density, rounding to nearest; for example, 10 dp at
 * density 1.5 gives 15.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils {

    public static int toPixels(int dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
