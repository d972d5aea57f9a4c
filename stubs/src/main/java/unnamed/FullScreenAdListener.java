package unnamed;

/**
 * Stand-in for the AdMob SDK's ad listener under the name the interstitial callers use; it is
 * the same listener as AdEventListener.
 */
public class FullScreenAdListener extends AdEventListener {
}
