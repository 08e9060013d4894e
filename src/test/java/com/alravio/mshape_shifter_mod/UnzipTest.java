/*
 * Tests ShifterUnzegan. With the storage permission, a tap shows a dialog, unpacks two packs under
 * external storage on a separate thread and later opens ShifterLasUnza. Without the permission,
 * the tap asks for it with request code 1, and only a grant unpacks. The test polls the file
 * system for both manifest files to know that the unpacking thread has finished.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class UnzipTest extends AppTestSupport {
    /**
     * The unpacking counts as done only when both packs' manifest.json files exist.
     */
    private static boolean addonUnpacked() {
        File game = new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
        return new File(game, "behavior_packs/mShapa_BP/manifest.json").isFile()
                && new File(game, "resource_packs/mShapa_RP/manifest.json").isFile();
    }

    /** Waits up to ten seconds for the unpacking thread. */
    private static void awaitAddonUnpacked() throws InterruptedException {
        // 200 tries of 50 ms make the ten seconds; the check after the loop turns a timeout into
        // an assertion failure.
        for (int i = 0; i < 200 && !addonUnpacked(); i++) {
            Thread.sleep(50);
        }
        assertTrue(addonUnpacked());
    }

    @Test
    public void tapWithPermissionUnpacksTheAddonAndOpensTheInstallScreen() throws InterruptedException {
        ShifterUnzegan unzip = start(ShifterUnzegan.class);
        // The test thread holds the assets' lock: a copy on the UI thread (the test's) would pass
        // it, but one on its own thread waits, so the tap returns with the dialog up and no files.
        synchronized (unzip.getAssets()) {
            unzip.findViewById(R.id.mStarUnza).performClick();
            assertTrue(latestDialog().isShowing());
            assertFalse(addonUnpacked());
        }
        awaitAddonUnpacked();

        // 4998 ms of looper time open nothing; one more ms should close the dialog and open
        // ShifterLasUnza.
        idle(4998);
        assertNull(nextStarted(unzip));
        idle(1);
        assertFalse(latestDialog().isShowing());
        assertOpened(unzip, ShifterLasUnza.class);
        assertTrue(unzip.isFinishing());
    }

    @Test
    public void tapWithoutPermissionAsksAndOnlyAGrantUnpacks() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        ShifterUnzegan unzip = start(ShifterUnzegan.class);
        unzip.findViewById(R.id.mStarUnza).performClick();
        // Request code 1 is the code the test passes back to onRequestPermissionsResult below.
        assertEquals(1, shadowOf(unzip).getLastRequestedPermission().requestCode);
        // Takes the permission screen's intent off the queue, so later nextStarted calls see only
        // the app's own launches.
        nextStarted(unzip); // the system's permission screen
        assertFalse(addonUnpacked());

        // After a denial, nearly five seconds of idling should leave no files and open nothing.
        unzip.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        idle(4999);
        assertFalse(addonUnpacked());
        assertNull(nextStarted(unzip));

        // A grant result with the same code should start the unpacking, and ShifterLasUnza should
        // open 4999 ms later.
        unzip.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitAddonUnpacked();
        idle(4999);
        assertOpened(unzip, ShifterLasUnza.class);
    }
}
