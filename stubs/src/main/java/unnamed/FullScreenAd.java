package unnamed;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's interstitial: it never loads an ad, so isLoaded() is false and
 * every caller takes its no-ad path.
 */
public class FullScreenAd {

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
    }

    public void loadAd(AdLoadRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
