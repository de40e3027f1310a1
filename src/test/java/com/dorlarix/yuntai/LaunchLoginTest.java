/*
 * Robolectric tests of the launch and login screens against portal data served by the test base.
 * launch starts LoadingActivity with the phone-state permission, advances the main looper six
 * seconds and reports which activity it opened. The tests check that it opens the login or main
 * screen, the saved edition values, the update prompt with its download-progress timer, and that
 * login stores the account and user data but no password.
 */
package com.dorlarix.yuntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.EditText;

import com.dorlarix.yuntai.activity.LoadingActivity;
import com.dorlarix.yuntai.activity.LoginActivity;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.view.dialog.SimpleDialog;
import com.dorlarix.yuntaibusiness.R;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class LaunchLoginTest extends PortalTestBase {

    private String launch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Moves the main looper's clock forward six seconds, so work posted with delays in that
        // span runs without real waiting.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        return startedName(activity);
    }

    @Test
    public void launchOpensLoginAndSavesTheEdition() throws Exception {
        assertEquals("LoginActivity", launch());
        assertEquals("1.0", SPUtil.getString(app, "edition_name_android", ""));
        assertEquals("http://appweb.portal.example:8071/files/yuntai-1.0.apk", SPUtil.getString(app, "download_url_android", ""));
    }

    @Test
    public void launchWithSavedLoginOpensMain() throws Exception {
        // With login data already stored, launch skips the login screen.
        saveLogin("u1001", "zhangsan");
        assertEquals("MainActivity", launch());
    }

    /**
     * java.util.Timer throws IllegalStateException when scheduling after cancel or after its
     * thread has ended, so a successful schedule means the timer is still live; that probe leaves
     * a no-op task pending 60 seconds out.
     */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void newerEditionAsksToUpdateAndItsDownloadStopsPollingOnFailureOrLeaving() throws Exception {
        // Changing the edition number to 2 is what brings up the SimpleDialog update prompt this
        // test waits for.
        server.data().getAsJsonObject("edition").addProperty("edition_no_android", "2");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity activity = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        // While the prompt is showing, no activity is started even after six seconds.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // the progress of a download is polled (here without downApk: this host refuses its "/download/" folder)
        ReflectionHelpers.setField(activity, "seek", new SeekBar(activity));
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = dm.enqueue(new DownloadManager.Request(Uri.parse("http://appweb.portal.example:8071/files/yuntai-1.0.apk")));
        // ClassParameter names Long.class because reflection matches the declared parameter type
        // exactly, so updateViews is looked up with a boxed Long; after the call, myTimer is
        // expected to be live.
        ReflectionHelpers.callInstanceMethod(activity, "updateViews", ClassParameter.from(Long.class, id));
        Timer timer = ReflectionHelpers.getField(activity, "myTimer");
        assertFalse(cancelled(timer));
        // Marking the request failed in the shadow DownloadManager should make the polling cancel
        // the timer, and the test waits until the probe reports it cancelled.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        waitFor(() -> cancelled(timer));

        id = dm.enqueue(new DownloadManager.Request(Uri.parse("http://appweb.portal.example:8071/files/yuntai-1.0.apk")));
        ReflectionHelpers.callInstanceMethod(activity, "updateViews", ClassParameter.from(Long.class, id));
        Timer again = ReflectionHelpers.getField(activity, "myTimer");
        // A second download's timer must be cancelled once the activity is destroyed, even though
        // no failure status was set.
        controller.pause().stop().destroy();
        assertTrue(cancelled(again));
    }

    /**
     * Each call builds a fresh LoginActivity, fills both fields and clicks the login button, so
     * earlier attempts do not carry over.
     */
    private LoginActivity typeLogin(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void goodLoginSavesItAndOpensMain() throws Exception {
        LoginActivity activity = typeLogin("zhangsan", "123456");
        assertEquals("MainActivity", startedName(activity));
        assertEquals("u1001", SPUtil.getLoginData(app).id);
        assertEquals("张三", SPUtil.getLoginData(app).name);
        assertEquals("zhangsan", SPUtil.getString(app, "account", ""));
        // The empty default shows that nothing was written under the password key.
        assertEquals("", SPUtil.getString(app, "password", ""));
    }

    @Test
    public void emptyFieldOrWrongPasswordStays() throws Exception {
        LoginActivity activity = typeLogin("", "123456");
        assertEquals("请输入账号", toast());
        activity = typeLogin("zhangsan", "");
        assertEquals("请输入密码", toast());
        activity = typeLogin("zhangsan", "wrong");
        // The server's rejection arrives asynchronously, so the test waits for the toast with its
        // message instead of asserting at once.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // No login data was saved, so the stored id is still null.
        assertEquals(null, SPUtil.getLoginData(app).id);
    }
}
