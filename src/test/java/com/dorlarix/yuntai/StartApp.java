/*
 * Runs the app's launch path once against a local PortalServer. It grants the phone-state
 * permission, opens LoadingActivity and advances the main looper until a next screen is started.
 * It then checks that the version check stored edition_name_android and prints the simple name of
 * the screen that was opened.
 */
package com.dorlarix.yuntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorlarix.yuntai.activity.LoadingActivity;
import com.dorlarix.yuntai.portal.PortalServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app against the portal stand-in: run with {@code mvn -B test -Dtest=StartApp}.
 * Opens LoadingActivity, lets the splash and the version check finish and prints the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer server = PortalServer.start();
        System.setProperty("yuntai.server", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

            Intent next = null;
            // idleFor moves the looper clock 100 ms per turn so that delayed splash messages run,
            // and 300 turns allow 30 s of looper time. The real sleep gives the HTTP threads time
            // to answer.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("LoadingActivity opened no screen", next);
            // The value is read from the YUN_TAI preferences after the launch, and 1.0 is expected
            // there.
            assertEquals("the version check did not reach the server", "1.0",
                    app.getSharedPreferences("YUN_TAI", Context.MODE_PRIVATE).getString("edition_name_android", null));
            System.out.println("Yuntai started: LoadingActivity opened " + next.getComponent().getShortClassName()
                    .substring(next.getComponent().getShortClassName().lastIndexOf('.') + 1));
        } finally {
            // Cleared in finally, so a failed run leaves no server address behind for later tests
            // in the same JVM.
            System.clearProperty("yuntai.server");
            server.stop();
        }
    }
}
