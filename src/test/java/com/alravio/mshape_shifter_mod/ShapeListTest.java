/*
 * Tests ShifterNListsHer: the other-page link dialog, and the try dialogs of shape items. A try
 * stores an index in AdManager.imageIndex and opens ShifterUnzegan, either at once or after a
 * loaded interstitial closes. The index depends on the item tapped: R.id.lieuq gives 2 and
 * R.id.listthss gives 3.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.appodeal.ads.Appodeal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShapeListTest extends AppTestSupport {
    @Test
    public void layoutsOtherHerbtnDialogOpensTheSecondaryPage() {
        ShifterNListsHer list = start(ShifterNListsHer.class);
        list.findViewById(R.id.otherHerbtn).performClick();
        clickInDialog(R.id.listbeg);
        assertOpenedLink(list, AdManager.secondaryPageUrl);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void linkNoAppOpensShowsTheErrorToast() {
        // No activity resolves the link, so the app should show the same error toast as the menu's
        // links and close the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShifterNListsHer list = start(ShifterNListsHer.class);
        list.findViewById(R.id.otherHerbtn).performClick();
        clickInDialog(R.id.listbeg);
        assertEquals("No Internet To load Data!!", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void tryingAShapeStoresItAndOpensTheUnzipScreen() {
        ShifterNListsHer list = start(ShifterNListsHer.class);
        list.findViewById(R.id.lieuq).performClick();
        clickInDialog(R.id.listbeg);
        assertEquals(2, AdManager.imageIndex);
        assertOpened(list, ShifterUnzegan.class);
        assertFalse(latestDialog().isShowing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void tryAtTheIntervalWaitsForTheLoadedInterstitial() {
        // At the interval with an interstitial loaded, the screen should stay unfinished while the
        // ad shows, then store the index, open ShifterUnzegan and finish once the ad closes.
        AdManager.interstitialCounter = AdManager.adsInterval;
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        ShifterNListsHer list = start(ShifterNListsHer.class);
        list.findViewById(R.id.listthss).performClick();
        clickInDialog(R.id.listbeg);
        assertNull(nextStarted(list));
        assertEquals(0, AdManager.interstitialCounter);
        assertFalse(list.isFinishing());

        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertEquals(3, AdManager.imageIndex);
        assertOpened(list, ShifterUnzegan.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void tryAtTheIntervalWithNoInterstitialGoesOnAndResetsTheCount() {
        // No interstitial is loaded here, so the launch should go ahead at once.
        AdManager.interstitialCounter = AdManager.adsInterval;
        ShifterNListsHer list = start(ShifterNListsHer.class);
        // R.id.listonu is tapped only for its path through the ad check; its index is not checked.
        list.findViewById(R.id.listonu).performClick();
        clickInDialog(R.id.listbeg);
        assertOpened(list, ShifterUnzegan.class);
        // TryModClickListener resets to 0; the launch it hands on counts one.
        assertEquals(1, AdManager.interstitialCounter);
    }
}
