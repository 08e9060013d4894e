/*
 * Tests the install screen's button. It should show a progress dialog and, after the delayed step,
 * open ShifterUnzaDerna: at once, or only after the interstitial closes when the ad count is at
 * its interval and an interstitial is loaded.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.appodeal.ads.Appodeal;

import org.junit.Test;

public class InstallTest extends AppTestSupport {
    @Test
    public void tapShowsTheProgressDialogThenOpensTheLastScreen() {
        ShifterLasUnza install = start(ShifterLasUnza.class);
        install.findViewById(R.id.instaHe).performClick();
        assertTrue(latestDialog().isShowing());
        assertEquals("Installing Mod, Please Wait..", ((TextView) latestDialog().findViewById(R.id.nToai)).getText().toString());

        idle(4999);
        assertOpened(install, ShifterUnzaDerna.class);
        assertTrue(install.isFinishing());
    }

    @Test
    public void atTheIntervalTheLastScreenWaitsForTheInterstitial() {
        // Starting at the interval makes this launch the one that tries the ad; the count is
        // expected back at 0 before the interstitial closes.
        AdManager.interstitialCounter = AdManager.adsInterval;
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        ShifterLasUnza install = start(ShifterLasUnza.class);
        install.findViewById(R.id.instaHe).performClick();
        idle(4999);
        assertNull(nextStarted(install));
        assertEquals(0, AdManager.interstitialCounter);

        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertOpened(install, ShifterUnzaDerna.class);
    }
}
