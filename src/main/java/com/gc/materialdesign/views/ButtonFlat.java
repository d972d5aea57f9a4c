/*
 * A flat text button with a bold, upper-cased label centred in the view and a light translucent
 * ripple drawn over it. The colour from the background attribute recolours the label instead of
 * painting a background. The ripple animation in onDraw calls the pending click listener once the
 * circle has spread across the full width.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dzar.app.as.myphotoapplock.R;

import unnamed.DimensionUtils;
import unnamed.MaterialBaseView;

public class ButtonFlat extends MaterialBaseView {
    TextView label;

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initDefaults() {
        // Height 36 and width 88 go through DimensionUtils.toPixels for the minimum size, and
        // radiusDivisor 3 sets the ripple's growth threshold at a third of the height.
        height = 36;
        width = 88;
        radiusDivisor = 3;
        
        setMinimumHeight(DimensionUtils.toPixels(height,getResources()));
        setMinimumWidth(DimensionUtils.toPixels(width,getResources()));
        
        setBackgroundResource(R.drawable.background_transparent);
    }

    @Override
    protected void setAttributes(AttributeSet attrs){
        String text = null;
        // A string resource id is tried first; when it is -1, the attribute is read as a literal
        // string, which may be absent.
        int textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);

        if (textId != -1)
            text = getResources().getString(textId);
        else
            text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

        // Without text no label is created, and setText and getText then throw
        // NullPointerException.
        if (text != null) {
            label = new TextView(getContext());
            label.setText(text.toUpperCase());
            label.setTextColor(color);
            label.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            label.setLayoutParams(params);
            addView(label);
        }

        // The label is created before the colour is read, so the setBackgroundColor call below can
        // recolour it. A literal value of -1, which is opaque white, is treated as no colour
        // given.
        int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (resourceId != -1)
            setBackgroundColor(getResources().getColor(resourceId));
        else {
            backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1)
                setBackgroundColor(backgroundColor);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An rippleX of -1 means no ripple is in progress.
        if (rippleX != -1){
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getRippleColor());
            canvas.drawCircle(rippleX, rippleY, rippleRadius, paint);
            // The radius grows by rippleSpeed per frame only once it exceeds height /
            // radiusDivisor; for example, on a 36 px tall button with divisor 3 it must pass 12.
            if (rippleRadius > getHeight() / radiusDivisor)
                rippleRadius += rippleSpeed;
            // When the circle reaches the view width, the ripple resets to the threshold radius
            // and any pending click is delivered, so the listener fires after the animation and
            // not on touch.
            if (rippleRadius >= getWidth()){
                rippleX = -1;
                rippleY = -1;
                rippleRadius = getHeight() / radiusDivisor;
                if (clickListener != null && clickPending)
                    clickListener.onClick(this);
            }
            // Invalidating on each frame keeps the animation running until rippleX returns to -1.
            invalidate();
        }
    }

    @Override
    protected int getRippleColor() {
        // Alpha 0x88 makes the ripple roughly half transparent over the label.
        return Color.parseColor("#88DDDDDD");
    }

    @Override
    public void setText(String str){
        label.setText(str.toUpperCase());
    }
    @Override
    public void setBackgroundColor(int color) {
        // No view background is painted here: the colour is stored, copied to savedColor only
        // while enabled, and applied to the label text.
        this.color = color;
        if (isEnabled())
            savedColor = this.color;
        if (label != null)
            label.setTextColor(color);
    }

    @Override
    public TextView getTextView(){
        return label;
    }

    @Override
    public String getText(){
        return label.getText().toString();
    }
}
