/*
 * Runs the launch path once and prints each step instead of asserting. It does not extend
 * AppTestSupport, so only Picasso's provider is set up and the permission and ad state are left as
 * they are. The intent the splash starts is handed to a new ShifterToStar, whose three button
 * labels are printed.
 */
package com.alravio.mshape_shifter_mod;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app under Robolectric as a device would: the README's start command runs it. It plays
 * the host's part (Picasso's provider) and prints what the launcher screen and the main menu do.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alravio.mshape_shifter_mod.com.squareup.picasso");
        ActivityController<ShifterNSplash> splash = Robolectric.buildActivity(ShifterNSplash.class);
        try {
            splash.setup();
            System.out.println("Splash: passed the package check");
        } catch (RuntimeException e) {
            System.out.println("Splash: start-up stopped at the package check (" + e + ")");
        }

        System.out.println("Behind the check: startSplashTimer() on the same splash, 2111 ms pass");
        splash.get().startSplashTimer();
        // 2111 ms is the point at which SplashTest expects the menu to be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2111));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // If the splash started nothing, next is null and this line throws.
        System.out.println("Splash opened " + next.getComponent().getShortClassName()
                + (splash.get().isFinishing() ? " and finished" : ""));

        // Building the menu with the splash's own intent gives it whatever extras the splash put
        // in.
        ShifterToStar menu = Robolectric.buildActivity(ShifterToStar.class, next).setup().get();
        for (int id : new int[]{R.id.todMod, R.id.toActiv, R.id.myMsSta}) {
            System.out.println("Main menu button: " + ((Button) menu.findViewById(id)).getText());
        }
    }
}
