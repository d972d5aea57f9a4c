package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener: every callback does nothing, so a subclass overrides
 * only the ones it needs. The ad stand-ins never load an ad, so none of them is called.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
