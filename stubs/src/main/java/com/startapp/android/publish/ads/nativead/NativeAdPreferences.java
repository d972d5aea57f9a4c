package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for the StartApp SDK's native ad request settings: the setters chain and are not
 * needed, because no ad is loaded.
 */
public class NativeAdPreferences {

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
