package com.evvonix.lnt_skillappraisal_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start: opens the app from its launcher screen as a user does, follows each screen it leads to,
 * and writes the one it ends on to target/screens/start.png. Run by `mvn -B test -Dtest=Start`.
 */
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles two seconds so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent;
        // Follows each started screen by class name until one starts nothing more.
        while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }
        // Real time for work off the main thread, then an idle to run what it posted.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(screen, "start");
        System.out.println("The app ends on " + screen.getClass().getSimpleName() + ": target/screens/start.png");
    }
}
