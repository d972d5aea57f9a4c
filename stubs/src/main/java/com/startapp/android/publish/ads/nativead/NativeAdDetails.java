package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the StartApp SDK's native ad: what the free-app views show and report. The loader
 * stand-in hands out none.
 */
public interface NativeAdDetails {

    Bitmap getImageBitmap();

    String getTitle();

    void sendImpression(Context context);

    void sendClick(Context context);
}
