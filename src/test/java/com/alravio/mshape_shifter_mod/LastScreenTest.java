/*
 * Tests the buttons of ShifterUnzaDerna: the activation and forward links, and the start prompt.
 * The prompt leads to a follow-up dialog that depends on whether the game's package has a
 * launchable activity. It also covers the rewarded-video and no-app fallbacks. Activities
 * registered with the shadow package manager decide whether intent resolution finds the game, a
 * browser or nothing. Dialog titles are read from R.id.listtsto in the latest dialog.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class LastScreenTest extends AppTestSupport {
    /**
     * The launch test expects this exact component in the started intent.
     */
    private static final ComponentName GAME = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");

    private static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs an app whose activity answers the filter, as a device with it would have. */
    private static void install(ComponentName activity, IntentFilter filter) {
        // The activity is registered before its filter so that the filter attaches to an activity
        // the package manager already knows.
        packageManager().addActivityIfNotPresent(activity);
        packageManager().addIntentFilterForActivity(activity, filter);
    }

    private static String latestTitle() {
        return ((TextView) latestDialog().findViewById(R.id.listtsto)).getText().toString();
    }

    /** Taps Start, then the custom prompt's button. */
    private static AlertDialog startPrompt(ShifterUnzaDerna screen, int button) {
        // Each caller also checks the prompt's title; idle(0) then runs whatever the pressed
        // button posted.
        screen.findViewById(R.id.mallMcpa).performClick();
        AlertDialog prompt = latestDialog();
        assertEquals("START Minecraft", shadowOf(prompt).getTitle().toString());
        prompt.getButton(button).performClick();
        idle(0);
        return prompt;
    }

    @Test
    public void activationOpensTheActivationPageAndForwardOpensTheList() {
        ShifterUnzaDerna screen = start(ShifterUnzaDerna.class);
        screen.findViewById(R.id.lisam).performClick();
        clickInDialog(R.id.listbeg);
        assertOpenedLink(screen, AdManager.activationPageUrl);
        // The activation dialog should be closed once its button has opened the link.
        assertFalse(latestDialog().isShowing());

        screen.findViewById(R.id.lastaam).performClick();
        assertOpened(screen, ShifterNListsHer.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startWithoutTheGameOffersTheStore() {
        ShifterUnzaDerna screen = start(ShifterUnzaDerna.class);
        AlertDialog prompt = startPrompt(screen, DialogInterface.BUTTON_POSITIVE);
        // With no launchable game, the positive button should close the prompt and show the
        // not-installed dialog with its R.id.listundo view hidden.
        assertFalse(prompt.isShowing());
        assertEquals("No Minecraft!", latestTitle());
        assertEquals(View.GONE, latestDialog().findViewById(R.id.listundo).getVisibility());
        clickInDialog(R.id.listbeg);
        assertOpenedLink(screen, "market://details?id=com.mojang.minecraftpe");
    }

    @Test
    public void startWithTheGameLaunchesItInANewTask() {
        // Registers the game as launchable with an ACTION_MAIN filter in CATEGORY_LAUNCHER.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install(GAME, launcher);
        ShifterUnzaDerna screen = start(ShifterUnzaDerna.class);
        startPrompt(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals("What Next?!", latestTitle());
        clickInDialog(R.id.listbeg);
        Intent launch = nextStarted(screen);
        assertEquals(GAME, launch.getComponent());
        // The flag is tested by bit, since other flags may be set as well.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void laterOnlyClosesThePromptWhichBackButNoOutsideTouchCancels() {
        ShifterUnzaDerna screen = start(ShifterUnzaDerna.class);
        AlertDialog prompt = startPrompt(screen, DialogInterface.BUTTON_NEGATIVE);
        // Later should dismiss the prompt without opening another dialog, so the prompt is still
        // the latest. Back should cancel the prompt but an outside touch should not, a combination
        // that depends on the order of calls in DialogBuilder.build().
        assertEquals("Later", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(shadowOf(prompt).isCancelable());
        assertFalse(shadowOf(prompt).isCancelableOnTouchOutside());
        assertFalse(prompt.isShowing());
        assertSame(prompt, latestDialog());
    }

    /**
     * Counts the dialogs shown during the test that are still showing, to tell one open dialog
     * from two stacked ones.
     */
    private static int showingDialogs() {
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing += dialog.isShowing() ? 1 : 0;
        }
        return showing;
    }

    @Test
    public void loadedRewardedVideoComesBeforeOneLaunchDialogWatchedOrSkipped() {
        // With a rewarded video loaded, Start should show the video instead of the follow-up, so
        // the prompt stays the latest dialog until a callback fires.
        Appodeal.setLoaded(Appodeal.REWARDED_VIDEO, true);
        ShifterUnzaDerna screen = start(ShifterUnzaDerna.class);
        AlertDialog prompt = startPrompt(screen, DialogInterface.BUTTON_POSITIVE);
        assertSame(prompt, latestDialog());

        // A video watched to the end fires finished, then closed(true).
        Appodeal.rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
        Appodeal.rewardedVideoCallbacks.onRewardedVideoClosed(true);
        assertEquals("No Minecraft!", latestTitle());
        // Exactly one dialog after finished and closed(true) means the pair shows the follow-up
        // once, not once per callback.
        assertEquals(1, showingDialogs());

        // The second round starts with no dialog showing, and closed(false) without finished
        // should still show exactly one follow-up.
        latestDialog().dismiss();
        Appodeal.setLoaded(Appodeal.REWARDED_VIDEO, true);
        startPrompt(screen, DialogInterface.BUTTON_POSITIVE);
        Appodeal.rewardedVideoCallbacks.onRewardedVideoClosed(false);
        assertEquals(1, showingDialogs());
    }

    @Test
    public void linksNoAppOpensShowTheToastOrFallBackToTheWebStore() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which drives the app into its no-app branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShifterUnzaDerna screen = start(ShifterUnzaDerna.class);
        screen.findViewById(R.id.lisam).performClick();
        clickInDialog(R.id.listbeg);
        // This screen's no-app toast; the list and menu screens show a different text in the same
        // case.
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());

        // With a browser but no store app, the market link falls back to the web store page.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        // Only an https handler is registered, so the store link's own scheme still resolves to
        // nothing and the app should retry with an https page carrying the same id.
        install(new ComponentName("org.example.browser", "org.example.browser.Browser"), browser);
        // No game is registered, so the prompt leads to the not-installed dialog whose button
        // opens the store link.
        startPrompt(screen, DialogInterface.BUTTON_POSITIVE);
        clickInDialog(R.id.listbeg);
        Uri store = nextStarted(screen).getData();
        assertEquals("https", store.getScheme());
        assertEquals("com.mojang.minecraftpe", store.getQueryParameter("id"));
    }
}
