package com.dorlarix.yuntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.dorlarix.yuntai.activity.LoadingActivity;
import com.dorlarix.yuntai.activity.LoginActivity;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntaibusiness.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class LaunchLoginTest extends PortalTestBase {

    private String launch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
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
        saveLogin("u1001", "zhangsan");
        assertEquals("MainActivity", launch());
    }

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
        assertEquals("123456", SPUtil.getString(app, "password", ""));
    }

    @Test
    public void emptyFieldOrWrongPasswordStays() throws Exception {
        LoginActivity activity = typeLogin("", "123456");
        assertEquals("请输入账号", toast());
        activity = typeLogin("zhangsan", "");
        assertEquals("请输入密码", toast());
        activity = typeLogin("zhangsan", "wrong");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, SPUtil.getLoginData(app).id);
    }
}
