package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

import org.junit.Test;

public class BackTest extends AppTestSupport {
    /**
     * The screen has to open the target and finish itself.
     */
    private static void assertBackOpens(Class<? extends Activity> screen, Class<? extends Activity> target) {
        Activity activity = start(screen);
        activity.onBackPressed();
        assertOpened(activity, target);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToTheScreenTheCodeNamesAndCountsLaunches() {
        assertBackOpens(ShifterLasUnza.class, ShifterUnzegan.class);
        assertBackOpens(ShifterUnzegan.class, ShifterNListsHer.class);
        // Each launch with no ad counts one: two back presses give 2.
        assertEquals(2, AdManager.interstitialCounter);
        // The third launch tries the ad; with none loaded it opens at once and resets the count.
        assertBackOpens(ShifterUnzaDerna.class, ShifterNListsHer.class);
        assertEquals(0, AdManager.interstitialCounter);
        assertBackOpens(ShifterNListsHer.class, ShifterToStar.class);
        assertEquals(1, AdManager.interstitialCounter);
    }

    /** Presses back on the screen when the count is at the interval and an interstitial is loaded. */
    private static Activity backAtTheInterval(Class<? extends Activity> screen) {
        // The count at which the third launch in the test above tried the ad.
        AdManager.interstitialCounter = 2;
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        Activity activity = start(screen);
        activity.onBackPressed();
        // Nothing opens while the ad is up, and trying the ad resets the count.
        assertNull(nextStarted(activity));
        assertEquals(0, AdManager.interstitialCounter);
        return activity;
    }

    @Test
    public void backAtTheIntervalWaitsForTheLoadedInterstitial() {
        Activity install = backAtTheInterval(ShifterLasUnza.class);
        // The stub fires no callbacks, so the test fires closed itself, as the SDK would.
        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertOpened(install, ShifterUnzegan.class);
        // A later load failing in the background opens nothing more.
        Appodeal.interstitialCallbacks.onInterstitialFailedToLoad();
        assertNull(nextStarted(install));
    }

    @Test
    public void backAtTheIntervalGoesOnWhenTheInterstitialFailsToShow() {
        Activity unzip = backAtTheInterval(ShifterUnzegan.class);
        // A failed show hands on the launch just as a closed ad does.
        Appodeal.interstitialCallbacks.onInterstitialShowFailed();
        assertOpened(unzip, ShifterNListsHer.class);
    }
}
