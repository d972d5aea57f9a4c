package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request: it carries nothing, because the ad stand-ins never
 * load an ad.
 */
public class AdRequest {

    /** Builds a request; the test device id is not needed when nothing loads. */
    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
