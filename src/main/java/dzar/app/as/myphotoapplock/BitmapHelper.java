package dzar.app.as.myphotoapplock;

import android.graphics.BitmapFactory;

/**
 * Picks the downsampling factor for a decode.
 */
public final class BitmapHelper {

    /**
     * The largest power of two that keeps both sides of the decoded image (outWidth, outHeight)
     * at least as large as the requested ones; 1 for a small image.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
