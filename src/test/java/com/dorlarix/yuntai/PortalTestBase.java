package com.dorlarix.yuntai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.portal.PortalServer;
import com.dorlarix.yuntai.utils.SPUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the portal stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {
    /**
     * A new server per test, so changes a test makes through server.data() do not reach the next
     * test.
     */
    protected PortalServer server;
    protected Application app;

    @Before
    public void startPortal() {
        server = PortalServer.start();
        // The app sends its requests to the URL in yuntai.server. Clearing it afterwards keeps
        // later tests from calling a port that has been stopped.
        System.setProperty("yuntai.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopPortal() {
        System.clearProperty("yuntai.server");
        server.stop();
    }

    /** A saved login, as LoginActivity leaves it. */
    protected void saveLogin(String id, String oa) {
        LoginData data = new LoginData();
        data.id = id;
        data.oa = oa;
        SPUtil.saveLoginData(app, data);
    }

    /** Runs the main looper (and lets the real HTTP calls answer) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds with a 25 ms sleep each, about 10 s in total, before the test fails.
        for (int i = 0; i < 400; i++) {
            // The HTTP answers come back as main-looper work, so the condition can only change
            // after idle runs it.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    protected static Intent started(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one must be
        // kept. The array lets the lambda store it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String startedName(Activity activity) throws Exception {
        // Gives the bare screen name, for example "LoginActivity".
        return started(activity).getComponent().getClassName().replace("com.dorlarix.yuntai.activity.", "");
    }

    /** A click, then the main looper runs (ButterKnife takes clicks again only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
