/*
 * Tests ShifterToStar, the screen the splash opens. It covers the two link dialogs, the start
 * button with and without a loaded interstitial, and a native ad filling its container once the
 * load callback fires. Dialog text is read from R.id.listtsto and R.id.listdesc. R.id.listbeg is
 * the dialog's go view and R.id.listundo its cancel view.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTestSupport {
    @Test
    public void addonOfTodayDialogOpensThePrimaryPageOrCancels() {
        ShifterToStar menu = start(ShifterToStar.class);
        menu.findViewById(R.id.todMod).performClick();
        assertEquals("Addon for Mcpe", ((TextView) latestDialog().findViewById(R.id.listtsto)).getText().toString());
        assertEquals("Check out Addon of Today", ((TextView) latestDialog().findViewById(R.id.listdesc)).getText().toString());
        clickInDialog(R.id.listbeg);
        assertOpenedLink(menu, AdManager.primaryPageUrl);
        assertFalse(latestDialog().isShowing());

        // A second tap opens a new dialog, and its cancel view should close it and start nothing.
        menu.findViewById(R.id.todMod).performClick();
        clickInDialog(R.id.listundo);
        assertFalse(latestDialog().isShowing());
        assertNull(nextStarted(menu));
    }

    @Test
    public void activateAddonsDialogOpensTheActivationPage() {
        ShifterToStar menu = start(ShifterToStar.class);
        menu.findViewById(R.id.toActiv).performClick();
        clickInDialog(R.id.listbeg);
        assertOpenedLink(menu, AdManager.activationPageUrl);
    }

    @Test
    public void linkNoAppOpensShowsTheErrorToastAndClosesTheDialog() {
        // No activity resolves the link, so startActivity throws; the app should catch it, show
        // the error toast and still close the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShifterToStar menu = start(ShifterToStar.class);
        menu.findViewById(R.id.todMod).performClick();
        clickInDialog(R.id.listbeg);
        assertEquals("No Internet To load Data!!", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void startOpensTheListAtOnceOrWhenTheInterstitialCloses() {
        ShifterToStar menu = start(ShifterToStar.class);
        menu.findViewById(R.id.myMsSta).performClick();
        assertOpened(menu, ShifterNListsHer.class);
        // The first start with no ad loaded counts one launch.
        assertEquals(1, AdManager.interstitialCounter);

        // On the second tap with an interstitial loaded, nothing should open until the ad closes,
        // and show() uses the ad up, so isLoaded turns false. The count ends at 1 after the close.
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        menu.findViewById(R.id.myMsSta).performClick();
        assertNull(nextStarted(menu));
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertOpened(menu, ShifterNListsHer.class);
        assertEquals(1, AdManager.interstitialCounter);
        // A later load failing in the background opens nothing more.
        Appodeal.interstitialCallbacks.onInterstitialFailedToLoad();
        assertNull(nextStarted(menu));
    }

    @Test
    public void arrivingNativeAdFillsTheContainerThatAskedForIt() {
        ShifterToStar menu = start(ShifterToStar.class);
        NativeAdViewContentStream container = menu.findViewById(R.id.mNtve);
        // The container starts empty, since no native ad is available until a test adds one.
        assertEquals(0, container.getChildCount());
        // An empty anonymous NativeAd is enough, because the test checks only that one child of
        // the container's own class is added.
        Appodeal.addNativeAd(new NativeAd() {
        });
        // The ad is queued before the callback fires, so getNativeAds can hand it out when the
        // screen reacts.
        Appodeal.nativeCallbacks.onNativeLoaded();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeAdViewContentStream);
    }
}
