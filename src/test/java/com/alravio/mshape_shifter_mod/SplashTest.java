/*
 * Tests ShifterNSplash. setup() is expected to throw NullPointerException, so the timer is started
 * by hand on the activity created before the throw. Nothing opens at 2000 ms; 111 ms later
 * ShifterToStar opens and the splash finishes, so the delay lies above 2000 ms and at most 2111
 * ms.
 */
package com.alravio.mshape_shifter_mod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestSupport {
    @Test
    public void packageCheckStopsStartUpAndTheTimerOpensTheMenu() {
        ActivityController<ShifterNSplash> controller = Robolectric.buildActivity(ShifterNSplash.class);
        try {
            controller.setup();
            fail("the package check let start-up pass");
        } catch (NullPointerException expected) {
        }
        // controller.get() still returns the activity created before setup() threw.
        ShifterNSplash splash = controller.get();

        splash.startSplashTimer();
        idle(2000);
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
        idle(111);
        assertOpened(splash, ShifterToStar.class);
        assertTrue(splash.isFinishing());
    }
}
