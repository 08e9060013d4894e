/*
 * Base for the Robolectric tests. resetApp runs before each test, and the static helpers start a
 * screen, advance the main looper, reach the newest AlertDialog and check what a screen launched.
 * A test clicks views, calls idle so posted and delayed work runs, then asserts on nextStarted.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Plays the host's part for every test (Picasso's provider, storage permission granted, no ad
 * loaded) and resets the app's static state, which outlives a test under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void resetApp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alravio.mshape_shifter_mod.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Both counters start from zero so that launches counted in an earlier test cannot shift
        // the ad-interval arithmetic of this one.
        AdManager.interstitialCounter = 0;
        AdManager.imageIndex = 0;
        // All three ad kinds start unloaded; a test that needs an ad marks it loaded after this.
        Appodeal.setLoaded(Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO | Appodeal.NATIVE, false);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time; idle(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a view of the latest dialog and runs what the click posted. */
    static void clickInDialog(int id) {
        latestDialog().findViewById(id).performClick();
        idle(0);
    }

    static Intent nextStarted(Activity activity) {
        // Robolectric removes the returned intent from its queue, so a second call gives the next
        // launch or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpened(Activity activity, Class<? extends Activity> screen) {
        // If nothing was started, nextStarted returns null and getComponent throws instead of the
        // assertion failing.
        assertEquals(screen.getName(), nextStarted(activity).getComponent().getClassName());
    }

    static void assertOpenedLink(Activity activity, String url) {
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
