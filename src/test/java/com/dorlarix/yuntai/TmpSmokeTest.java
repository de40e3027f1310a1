package com.dorlarix.yuntai;

import android.content.Intent;
import android.os.Looper;
import com.dorlarix.yuntai.activity.*;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
    @Test public void loading() throws Exception {
        System.setProperty("yuntai.server", "http://127.0.0.1:1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); next = shadowOf(a).getNextStartedActivity(); }
        System.out.println("NEXT " + next);
    }
    @Test public void main() throws Exception {
        System.setProperty("yuntai.server", "http://127.0.0.1:1");
        LoginData d = new LoginData(); d.id = "u1001"; d.name = "x";
        SPUtil.saveLoginData(RuntimeEnvironment.getApplication(), d);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        m.findViewById(com.dorlarix.yuntaibusiness.R.id.tab_office).performClick();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        m.findViewById(com.dorlarix.yuntaibusiness.R.id.tab_report).performClick();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        m.findViewById(com.dorlarix.yuntaibusiness.R.id.tab_mine).performClick();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("TAB " + com.dorlarix.yuntai.common.Constant.MAIN_TAB_ID);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Robolectric.buildActivity(HomeListActivity.class).setup();
    }
}
