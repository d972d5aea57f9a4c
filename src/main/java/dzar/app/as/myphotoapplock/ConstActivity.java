package dzar.app.as.myphotoapplock;

/**
 * Ad switches. They are on; the ad stand-ins load no ad, so every screen takes its no-ad path.
 */
public class ConstActivity {

    public static boolean adsEnabled = true;
    public static boolean showInterstitialAds = true;
    public static boolean showAds = true;
}
