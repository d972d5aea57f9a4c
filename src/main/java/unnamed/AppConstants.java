package unnamed;

/**
 * The app's fixed settings: layout and debug switches, the interstitial switch, the launch-flow
 * flag (AD_FLAG "YES" leads through the promo screen) and the privacy policy page.
 */
public class AppConstants {

    public static boolean useAlternateLayout = false;
    public static boolean debug = false;
    public static boolean SHOW_INTERSTITIAL = false;
    public static String AD_FLAG = "YES";
    public static String PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";
}
