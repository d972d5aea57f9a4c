package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dzar.app.as.myphotoapplock.ads.PermissionActivity;

/**
 * Shows the splash for splashDelay ms, then either shows the interstitial ad or opens
 * PermissionActivity.
 */
public class SplashScreen extends Activity
{
    private InterstitialAd interstitialAd;
    private Handler handler = new Handler();
    // Set the duration of the splash screen
    private static int splashDelay = 6000;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.spash_screen);
        interstitialAd = new InterstitialAd(this);

        // Ad setup errors are ignored; the delayed runnable still runs.
        if (ConstActivity.adsEnabled) {
            try {
                this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
                this.interstitialAd.setAdListener(new AdCloseListener());
                loadAd();
            } catch (Exception ex) {
            }
        }
        /* New Handler to start the Menu-Activity
         * and close this Splash-Screen after some seconds.*/
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the ad is shown, AdCloseListener opens PermissionActivity instead. The splash
                // finishes either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                else{
                /* Create an Intent that will start the Menu-Activity. */
                    Intent mainIntent = new Intent(SplashScreen.this,PermissionActivity.class);
                    SplashScreen.this.startActivity(mainIntent);
                }
                SplashScreen.this.finish();
            }
        }, splashDelay);
    }


    @Override
    protected void onDestroy() {
        // Left before the delay ended: the next screen is not opened after the user has gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    class AdCloseListener extends AdListener {
        @Override
        public void onAdClosed() {
            // Opens the next screen after the ad closes, then loads another ad.
            Intent intent = new Intent(SplashScreen.this,PermissionActivity.class);
            SplashScreen.this.startActivity(intent);
            loadAd();
        }

    }

}
