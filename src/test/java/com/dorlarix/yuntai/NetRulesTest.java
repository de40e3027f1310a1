/*
 * Robolectric tests of the app's network and utility helpers. ResultHandler must route a parsed
 * ErrorResult to the success, no-body or error callback. DefaultObserver must react to the
 * response code and to transport failures. CommonUtils.getPostMap must flatten a bean into form
 * fields. The tests also cover the mobile-number check and image sizing. Inputs are built
 * directly, mostly by parsing JSON literals with Gson, and the tests check the recorded callback
 * order and the latest toast; no server is started.
 */
package com.dorlarix.yuntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlarix.yuntai.activity.LoginActivity;
import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.InitData;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.ErrorResult;
import com.dorlarix.yuntai.utils.net.ResultHandler;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * Callback log that the listeners append to. JUnit 4 makes a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Sends one result through ResultHandler with a listener that only appends a tag to calls, so
     * a test can assert the exact order of outcomes.
     */
    private void handle(ErrorResult<String> result) {
        ResultHandler.Handle(RuntimeEnvironment.getApplication(), result, new ResultHandler.OnHandleListener<ErrorResult<String>>() {
            @Override
            public void onSuccess(ErrorResult<String> t) {
                calls.add("success " + t.data);
            }

            @Override
            public void onNetError() {
                calls.add("net");
            }

            @Override
            public void onError(String errorno, String msg) {
                calls.add("error " + errorno + " " + msg);
            }
        });
    }

    @Test
    public void resultHandlerTellsSuccessNoBodyAndError() {
        // Parsed with the raw ErrorResult class, so data is whatever Gson builds for a JSON
        // string, a String here. errorno 0 is the case expected to reach onSuccess.
        handle(new Gson().fromJson("{\"errorno\":\"0\",\"data\":\"ok\"}", ErrorResult.class));
        // A null result is expected to reach onNetError, not onError.
        handle(null);
        // A non-zero errorno must reach onError with its code and message, and the message must
        // also appear as a toast, which the last assertion checks.
        handle(new Gson().fromJson("{\"errorno\":\"3\",\"msg\":\"无权限\"}", ErrorResult.class));
        assertEquals("[success ok, net, error 3 无权限]", calls.toString());
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultObserverFailsOnBadStatusAndShowsNetworkError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DefaultObserver<BasicResponse<LoginData>> observer = new DefaultObserver<BasicResponse<LoginData>>(activity) {
            @Override
            public void onSuccess(BasicResponse<LoginData> response) {
                calls.add("success");
            }
        };
        // A non-zero code must not reach onSuccess; the server message is expected as a toast
        // instead, and calls stays empty until the code 0 response.
        observer.onNext(new Gson().fromJson("{\"code\":1,\"message\":\"用户不存在\"}", BasicResponse.class));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // A transport failure is expected to show the generic network-failure toast rather than
        // the exception text.
        observer.onError(new IOException("refused"));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Only this code 0 response may reach onSuccess, so calls ends with a single entry.
        observer.onNext(new Gson().fromJson("{\"code\":0}", BasicResponse.class));
        assertEquals("[success]", calls.toString());
    }

    @Test
    public void postMapTakesSuperclassFieldsAndSkipsNulls() {
        // Only two fields are set. The assertions expect currentPage to come from a superclass
        // with its default value turned into a string, and fields that stay null to be left out of
        // the map entirely.
        InitData data = new InitData();
        data.errorno = "0";
        data.edition_name_android = "1.0";
        Map<String, Object> map = CommonUtils.getPostMap(data);
        assertEquals("0", map.get("errorno"));
        assertEquals("1.0", map.get("edition_name_android"));
        assertEquals("0", map.get("currentPage"));
        assertFalse(map.containsKey("download_url_android"));
        assertFalse(map.containsKey("msg"));

        // Checks the same rules on a generic parent class: name comes from the subclass, and the
        // int total from Page comes back as the string 2.
        map = CommonUtils.getPostMap(new NamedPage());
        assertEquals("第1页", map.get("name"));
        assertEquals("2", map.get("total"));
    }

    /**
     * A small generic hierarchy, so getPostMap meets fields declared in a parameterized
     * superclass; first stays null.
     */
    static class Page<T> {
        T first;
        int total = 2;
    }

    static class NamedPage extends Page<String> {
        String name = "第1页";
    }

    @Test
    public void mobileNumbersOfEveryRangeAreAccepted() {
        // One number for each second digit from 3 to 9 after the leading 1, and each must pass.
        for (String phone : new String[]{"13800001001", "14712345678", "15912345678", "16612345678", "17712345678", "18612345678", "19912345678"}) {
            assertTrue(phone, BaseActivity.isMobile(phone));
        }
        // A number starting 12 and a ten-digit number must both be rejected.
        assertFalse(BaseActivity.isMobile("12345678901"));
        assertFalse(BaseActivity.isMobile("1381234567"));
    }

    @Test
    public void imageBoxKeepsTheImageProportions() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView iv = new ImageView(activity);
        iv.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // With 30 and 60 the test expects the height to be the width times 30/60, that is half of
        // it. setWH picks the width itself, so only the ratio is checked, with integer division.
        CommonUtils.setWH(activity, iv, "30", "60");
        assertEquals(iv.getLayoutParams().width / 2, iv.getLayoutParams().height);
    }
}
