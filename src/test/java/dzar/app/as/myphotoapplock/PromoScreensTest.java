/*
 * Tests of the promo-flow screens: AdActivityFirst, ActivityPrivacyPolicy, AdActivityLast and
 * PermissionActivity. Each is started through AppDriver, and the test follows the next activity it
 * starts. AppConstants.AD_FLAG is a static that the last test sets to "NO". restoreFlag sets it
 * back to "YES" after every test, so other tests see the promo path.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import dzar.app.as.myphotoapplock.ads.ActivityPrivacyPolicy;
import dzar.app.as.myphotoapplock.ads.AdActivityFirst;
import dzar.app.as.myphotoapplock.ads.AdActivityLast;
import dzar.app.as.myphotoapplock.ads.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;

/** Jobs 2 and 3: the privacy policy screen and the promo exit, from the promo screen. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

    @After
    public void restoreFlag() {
        // Runs even when a test fails, so a "NO" left behind cannot leak into later tests.
        AppConstants.AD_FLAG = "YES";
    }

    private static Activity promo() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AdActivityFirst.class));
    }

    @Test
    public void privacyButtonShowsThePolicyPageAndBackReturnsToThePromo() throws Exception {
        Activity promo = promo();
        AppDriver.tap(promo, R.id.privacypolicy);
        Activity privacy = AppDriver.next(promo);
        assertTrue(privacy instanceof ActivityPrivacyPolicy);
        WebView page = (WebView) privacy.findViewById(R.id.webview);
        // The WebView must load exactly the configured policy URL.
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf(page).getLastLoadedUrl());
        privacy.getAssets().open(AppConstants.PRIVACY_POLICY_URL.replace("file:///android_asset/", "")).close();

        privacy.onBackPressed();
        AppDriver.idle();
        assertTrue(privacy.isFinishing());
        Intent back = shadowOf(privacy).getNextStartedActivity();
        // CLEAR_TOP makes back return to the existing promo below, rather than stacking a new one.
        // The flags value goes into the failure message.
        assertTrue(back.getFlags() + " returns to the promo under it",
                (back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(AppDriver.start(back) instanceof AdActivityFirst);
    }

    @Test
    public void backOnThePromoAsksToExitNoReturnsYesGoesHome() {
        Activity promo = promo();
        // Back on the promo opens AdActivityLast on top and keeps the promo alive underneath.
        promo.onBackPressed();
        Activity exit = AppDriver.next(promo);
        assertTrue(exit instanceof AdActivityLast);
        assertFalse(promo.isFinishing());

        // exit_no starts AdActivityFirst again but leaves the exit screen open, so exit_yes can be
        // tapped on the same instance.
        AppDriver.tap(exit, R.id.exit_no);
        assertTrue(AppDriver.next(exit) instanceof AdActivityFirst);
        assertFalse(exit.isFinishing());

        AppDriver.tap(exit, R.id.exit_yes);
        // exit_yes sends the user to the launcher with an ACTION_MAIN / CATEGORY_HOME intent, then
        // finishes.
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void withoutTheAdFlagThePermissionScreenSkipsThePromoAndPrivacyBackLeaves() {
        // With the flag set to "NO", back on the policy page only finishes it and starts nothing.
        // The permission screen goes straight to War_StartMainActivity and finishes.
        AppConstants.AD_FLAG = "NO";
        Activity privacy = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityPrivacyPolicy.class));
        privacy.onBackPressed();
        AppDriver.idle();
        assertTrue(privacy.isFinishing());
        assertNull(shadowOf(privacy).getNextStartedActivity());

        AppDriver.grantPermissions();
        Activity permission = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class));
        AppDriver.answerPermissions(permission);
        assertTrue(AppDriver.next(permission) instanceof War_StartMainActivity);
        assertTrue(permission.isFinishing());
    }
}
