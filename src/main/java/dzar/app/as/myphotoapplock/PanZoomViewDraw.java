/*
 * Displays a bitmap that the user can pinch to zoom and drag to pan, and optionally cuts it to the
 * shape of a mask bitmap. It can also return the visible part of the bitmap as a new bitmap.
 * scale, panX and panY are shared by three parts: onTouchEvent and ScaleListener change them,
 * onDraw fits and clamps them, and cropBitmap reads them. onSizeChanged supplies the view size
 * that the fit, the clamps and the crop all use. A new bitmap sets fitPending, so the next onDraw
 * resets the zoom to fill the view.
 */
package dzar.app.as.myphotoapplock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class PanZoomViewDraw extends View {
    public static final String TAG = PanZoomViewDraw.class.getName();
    private Bitmap imageBitmap;
    private boolean panEnabled;
    private ScaleGestureDetector scaleDetector;
    private float scale;
    private float panX;
    private float panY;
    private float viewWidth;
    private float viewHeight;
    /**
     * Smallest scale at which the bitmap still covers the whole view. It is 0 until the first fit,
     * and onDraw never lets scale go below it.
     */
    private float minScale;
    /**
     * While true, the next onDraw with a bitmap of non-zero size sets scale to minScale and pan to
     * zero, then clears the flag.
     */
    private boolean fitPending;
    private boolean zoomEnabled;
    private int index;
    float canvasHeight;
    float canvasWidth;
    /**
     * Drawn over the finished image with DST_IN, so the image stays visible only where the mask
     * has alpha. Null means no masking.
     */
    Bitmap mask;
    /**
     * Position of the previous touch event of any kind, so a move's delta is measured from the
     * last down or move.
     */
    private float lastTouchX;
    private float lastTouchY;

    public PanZoomViewDraw(Context inContext) {
        super(inContext);
        fitPending = true;
        index = -1;
        mask = null;

        scale = 1.0f;
        panEnabled = true;
        zoomEnabled = true;
        initView();

    }

    public PanZoomViewDraw(Context inContext, AttributeSet inAttributeSet) {
        super(inContext, inAttributeSet);
        fitPending = true;
        index = -1;
        mask = null;

        scale = 1.0f;
        panEnabled = true;
        zoomEnabled = true;

        initView();
    }

    public PanZoomViewDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        fitPending = true;
        index = -1;
        mask = null;

        scale = 1.0f;
        panEnabled = true;
        zoomEnabled = true;

        initView();
    }

    private void initView() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        // With a software layer the view draws into its own offscreen bitmap, so the DST_IN mask
        // in onDraw blends only with this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Zoom and pan are reset here, but the fit to the view waits until onDraw, when the view size
     * is known.
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;

        resetScale();
        resetPosition();

        fitPending = true;

        invalidate();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public Bitmap getBitmap() {
        return getImageBitmap();
    }

    public void resetScale() {
        scale = 1.0f;
    }

    public void resetPosition() {
        panX = 0.0f;
        panY = 0.0f;
    }

    public void setImageDrawable(Drawable drawable) {
        // Any Drawable that is not a BitmapDrawable fails this cast with ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        setImageBitmap(bitmapDrawable.getBitmap());
    }

    public BitmapDrawable getImageDrawable() {
        // Each call wraps the current bitmap in a new BitmapDrawable.
        return new BitmapDrawable(getContext().getResources(), imageBitmap);
    }

    public BitmapDrawable getDrawable() {
        return getImageDrawable();
    }
    @Override
    public void onDraw(Canvas canvas) {

        if (imageBitmap == null) {
            Log.w(TAG, "nothing to draw - bitmap is null");

            super.onDraw(canvas);
            return;
        }

        if (fitPending
                && (imageBitmap.getHeight() > 0)
                && (imageBitmap.getWidth() > 0)) {
            // Takes the larger of the two ratios so that both sides cover the view. Example: a
            // 1080x1920 view and a 540x1200 bitmap give max(2.0, 1.6) = 2.0.
            minScale = Math.max(viewWidth / imageBitmap.getWidth(), viewHeight
                    / imageBitmap.getHeight());

            Log.d(TAG, "minScaleFactor: " + minScale);

            scale = minScale;

            panY = 0.0f;
            panX = 0.0f;
            fitPending = false;
        }

        // ScaleListener allows scales down to 0.1. This floor stops a pinch from shrinking the
        // image below full cover.
        scale = Math.max(scale, minScale);

        canvasHeight = canvas.getHeight();
        canvasWidth = canvas.getWidth();

        canvas.save();

        // Most negative pan allowed, in bitmap pixels. Example: view width 1080, scale 4, bitmap
        // width 540 gives (270 - 540) / 2 = -135. The image then shifts by twice that, -270, which
        // shows bitmap columns 270 to 540, the right edge.
        int minX = (int) (((viewWidth / scale) - imageBitmap.getWidth()) / 2.0f);
        int maxX = 0; //no right margin
        int minY = (int) (((viewHeight / scale) - imageBitmap.getHeight()) / 2.0f);
        int maxY = 0; // no bottom margin

        Log.d(TAG, "minX: " + minX + " maxX: " + maxX + " minY: " + minY + " maxY: " + maxY);

        // don't move content to middle of canvas
        if (panX > maxX)
            panX = maxX;

        if (panX < minX)
            panX = minX;

        if (panY > maxY)
            panY = maxY;

        if (panY < minY)
            panY = minY;

        // Because translate follows scale, the offset is in bitmap pixels. Drawing the bitmap at
        // (panX, panY) adds the same offset a second time, so the image lands at 2 * pan. The
        // clamps above and cropBitmap's factor of 2 both assume this.
        canvas.scale(scale, scale);
        canvas.translate(panX, panY);
        super.onDraw(canvas);
        canvas.drawBitmap(imageBitmap, panX, panY, null);
        // The mask is drawn after restore, so it sits at view pixel (0, 0) with no zoom or pan.
        canvas.restore();
        // A new Paint is built on every frame. The mask is drawn with it only when one is set.
        Paint paint = new Paint();

        paint.setFilterBitmap(false);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);


        if (mask != null)
            canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
    }

    /**
     * Does not invalidate, so the mask first shows at the next redraw.
     */
    public void setMask(Bitmap bitmap) {
        mask = bitmap;
    }


    /**
     * Read by onTouchEvent on each event, so a change applies from the next touch.
     */
    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    /**
     * Pinches go to the scale detector and one-finger drags move the pan, each while enabled. The
     * touch then goes on as a plain view's, so a tap still clicks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled)
            scaleDetector.onTouchEvent(event);
        if (panEnabled && event.getAction() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            // onDraw applies the pan twice in bitmap pixels, so half the finger's move in bitmap
            // pixels keeps the image under the finger.
            panX += (event.getX() - lastTouchX) / scale / 2;
            panY += (event.getY() - lastTouchY) / scale / 2;
            invalidate();
        }
        // Updated on every event, including ACTION_DOWN, so the first move does not jump by the
        // distance from the previous gesture.
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        // Returning true keeps the following move and up events coming to this view.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * @return the visible portion of the bitmap after panning / zooming
     */
    public Bitmap getCroppedBitmap() {
        return cropBitmap(0, 0);
    }

    /**
     * @param outWidth  resize width after crop or 0 for no resize
     * @param outHeight resize height after crop or 0 for no resize
     * @return the visible portion of the bitmap after panning / zooming
     */
    public Bitmap cropBitmap(int outWidth, int outHeight) {
        // Reverses onDraw's doubled offset to get the left and top edges of the visible area in
        // bitmap pixels. Example: panX -135 gives 270. The int cast truncates the pan before
        // doubling.
        int orgX = ((int) panX) * -1 * 2;
        int orgY = ((int) panY) * -1 * 2;
        // Visible size in bitmap pixels. Example: 1080 / 4 gives 270, and together with orgX 270
        // this reaches exactly to the edge of a 540-pixel bitmap.
        int width = (int) (viewWidth / scale);
        int height = (int) (viewHeight / scale);

        Log.e(TAG, "origX: " + orgX + " origY: " + orgY + " width: " + width + " height: " + height + " outputWidth: " + outWidth + " outputHeight: " + outHeight
        +  "getLayoutParams().width: " + getLayoutParams().width + " getLayoutParams().height: " + getLayoutParams().height);


        // createBitmap throws IllegalArgumentException if this rectangle runs past the bitmap. It
        // therefore relies on scale and pan as clamped by the last onDraw.
        Bitmap dstBmp = Bitmap.createBitmap(imageBitmap, orgX, orgY, width, height);


        // Resizes only when both sizes are positive. Otherwise the crop is returned at the
        // bitmap's own resolution.
        if ((outWidth > 0) && (outHeight > 0))
            dstBmp = Bitmap.createScaledBitmap(dstBmp, outWidth, outHeight, true);

        return dstBmp;
    }



    @Override
    protected void onSizeChanged(int newWidth, int newHeight,
                                 int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // These dimensions stay 0 until the first layout.
        viewHeight = newHeight;
        viewWidth = newWidth;
    }


    /**
     * Receives events only while zoomEnabled, because onTouchEvent feeds the detector only in that
     * case.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // Multiplies by the gesture's factor and clamps the result to 0.1–5. Example: 4.5 *
            // 1.2 = 5.4 becomes 5. onDraw then raises the value to minScale if it is lower.
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            invalidate();

            return true;
        }
    }
}
