package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

import org.junit.Test;

public class BackTest extends AppTestSupport {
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
        assertEquals(2, AdManager.interstitialCounter);
        // The third launch tries the ad; with none loaded it opens at once and resets the count.
        assertBackOpens(ShifterUnzaDerna.class, ShifterNListsHer.class);
        assertEquals(0, AdManager.interstitialCounter);
        assertBackOpens(ShifterNListsHer.class, ShifterToStar.class);
        assertEquals(1, AdManager.interstitialCounter);
    }

    @Test
    public void backAtTheIntervalWaitsForTheLoadedInterstitial() {
        AdManager.interstitialCounter = 2;
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        ShifterLasUnza install = start(ShifterLasUnza.class);
        install.onBackPressed();
        assertNull(nextStarted(install));
        assertEquals(0, AdManager.interstitialCounter);

        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertOpened(install, ShifterUnzegan.class);
    }
}
