/*
 * Robolectric tests of the secondary screens against the local PortalServer that PortalTestBase
 * starts. Each test opens an activity with a saved login through open and waits until its adapter
 * reaches the expected row count. It then taps rows or views and checks the Intent the screen
 * starts, so each check follows the chain from portal data to HTTP answer, adapter rows, tap and
 * next Intent. Some tests change server.data() or the yuntai.server property in the middle of the
 * test to force a full second page or a network failure.
 */
package com.dorlarix.yuntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlarix.yuntai.activity.DesignateActivity;
import com.dorlarix.yuntai.activity.FileActivity;
import com.dorlarix.yuntai.activity.HomeListActivity;
import com.dorlarix.yuntai.activity.MessageActivity;
import com.dorlarix.yuntai.activity.NewsMoreActivity;
import com.dorlarix.yuntai.activity.ProcessMoreActivity;
import com.dorlarix.yuntai.activity.ReportItemActivity;
import com.dorlarix.yuntai.activity.SettingActivity;
import com.dorlarix.yuntai.activity.WebActivity;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntaibusiness.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ScreensTest extends PortalTestBase {

    /**
     * Saves a login first, since the screens send its id with their requests. extras are read as
     * name and value pairs, so an odd count throws ArrayIndexOutOfBoundsException on the last
     * name.
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        saveLogin("u1001", "zhangsan");
        Intent intent = new Intent(app, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the row count instead of asserting it, because rows arrive from real HTTP calls; a
     * count that is never reached ends in the timeout failure of waitFor.
     */
    private static AdapterView<?> list(Activity activity, int id, int count) throws Exception {
        AdapterView<?> list = activity.findViewById(id);
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Clicks with a null view and uses the position as the id too, then waits for the Intent the
     * screen starts.
     */
    private static Intent tap(Activity activity, AdapterView<?> list, int position) throws Exception {
        list.performItemClick(null, position, position);
        return started(activity);
    }

    private static String rowTitle(AdapterView<?> list, int position) {
        // Rows are expected to be Maps with a title key; any other item type throws
        // ClassCastException.
        return ((Map<?, ?>) list.getAdapter().getItem(position)).get("title").toString();
    }

    /**
     * Selecting the last row only moves the list. Paging is started by handing an idle scroll
     * state to the listener, read by reflection from the mOnScrollListener field of the ListView,
     * as the end of a real fling would.
     */
    private static void scrollToEnd(ListView lv) throws Exception {
        int last = lv.getAdapter().getCount() - 1;
        lv.setSelection(last);
        waitFor(() -> lv.getLastVisiblePosition() == last);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void columnListPagesOnScrollAndOpensFile() throws Exception {
        HomeListActivity activity = open(HomeListActivity.class);
        ListView lv = (ListView) list(activity, R.id.lv, 10);
        scrollToEnd(lv);
        // The second page brings the list to 13 rows. The portal sorts books by publish date,
        // newest first, so index 12 is the oldest book.
        list(activity, R.id.lv, 13);
        Intent file = tap(activity, lv, 12);
        assertEquals("《云思》第1期", file.getStringExtra("title"));
        assertEquals("http://app.portal.example:8066/files/yunsi-1.pdf", file.getStringExtra("url"));
        // 13 of 13 shown: no third page is asked for
        scrollToEnd(lv);
        // Read by reflection; a request for a third page would have moved it past 2.
        assertEquals(2, (int) ReflectionHelpers.getField(activity, "currentPage"));
    }

    @Test
    public void columnListPagesAFullPageAndAgainAfterANetworkError() throws Exception {
        // Adds seven copies of the first book dated in 2016, the first seven months, which are
        // older than the rest. With the 13 books of the default data this makes 20, so the second
        // page is a full 10 rows; the date pattern only works up to month 9.
        JsonArray books = server.data().getAsJsonArray("books");
        for (int i = 1; i <= 7; i++) {
            JsonObject book = books.get(0).getAsJsonObject().deepCopy();
            book.addProperty("publishDate", "2016-0" + i + "-01 10:00:00");
            books.add(book);
        }
        HomeListActivity activity = open(HomeListActivity.class);
        ListView lv = (ListView) list(activity, R.id.lv, 10);
        // Port 1 on the loopback address refuses connections, so the next page request fails with
        // a network error.
        System.setProperty("yuntai.server", "http://127.0.0.1:1");
        scrollToEnd(lv);
        waitFor(() -> "网络连接失败，请稍后重试".equals(toast()));
        System.setProperty("yuntai.server", server.url());
        // After the address is restored the same page must be asked for again. Reaching 20 rows
        // shows that the failed page was not counted as loaded.
        scrollToEnd(lv);
        list(activity, R.id.lv, 20);
    }

    @Test
    public void messageTapMarksReadAndOpensIt() throws Exception {
        MessageActivity activity = open(MessageActivity.class);
        AdapterView<?> lv = list(activity, R.id.lv, 4);
        // Unread rows carry a prefix in their title, and the first row must be unread before the
        // tap.
        assertTrue(rowTitle(lv, 0).startsWith("[未读] "));
        Intent web = tap(activity, lv, 0);
        // A message whose content is inline is passed on as html, while the second one carries a
        // url instead.
        assertEquals("您的登录密码将于7天后过期，请及时修改。", web.getStringExtra("html"));
        // Marking as read ends asynchronously, so the test waits for the prefix to disappear
        // rather than asserting at once.
        waitFor(() -> !rowTitle(lv, 0).startsWith("[未读] "));
        assertTrue(rowTitle(lv, 1).startsWith("[未读] "));
        assertEquals("http://app.portal.example:8066/notice/qingming-2018.html", tap(activity, lv, 1).getStringExtra("url"));
    }

    @Test
    public void webLoadsUrlAndFileSavesAndOpensTheDownload() throws Exception {
        WebActivity web = open(WebActivity.class, "title", "公告", "url", "http://app.portal.example:8066/notice/welcome.html");
        assertEquals("公告", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow's last loaded URL shows that the WebView actually loaded the page, not just
        // stored the extra.
        assertEquals("http://app.portal.example:8066/notice/welcome.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The download is expected in the cache directory under its file name. It is handed to a
        // viewer as a content URI of the app's FileProvider with type application/pdf.
        FileActivity file = open(FileActivity.class, "title", "《云思》第2期", "url", "http://app.portal.example:8066/files/yunsi-2.pdf");
        Intent viewer = started(file);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content://com.dorlarix.yuntaibusiness.fileprovider/cache/yunsi-2.pdf", viewer.getData().toString());
        assertTrue(new File(app.getCacheDir(), "yunsi-2.pdf").length() > 0);

        // PortalServer answers 404 for a file it does not hold, so a toast is expected and no
        // viewer is started.
        FileActivity missing = open(FileActivity.class, "title", "x", "url", "http://app.portal.example:8066/files/none.pdf");
        waitFor(() -> "文件下载失败".equals(toast()));
        assertNull(shadowOf(missing).getNextStartedActivity());

        // With checkActivities on, Robolectric makes startActivity fail when no activity matches
        // the Intent. The same download then reaches the branch for a device with no PDF viewer.
        shadowOf(app).checkActivities(true);
        FileActivity noViewer = open(FileActivity.class, "title", "《云思》第2期", "url", "http://app.portal.example:8066/files/yunsi-2.pdf");
        waitFor(() -> "没有可以打开PDF文件的应用".equals(toast()));
        assertNull(shadowOf(noViewer).getNextStartedActivity());
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() throws Exception {
        SettingActivity activity = open(SettingActivity.class);
        // click runs the main looper after the tap. Afterwards the screen must be finishing and
        // the saved login id must be null.
        click(activity.findViewById(R.id.btn_logout));
        assertEquals("LoginActivity", startedName(activity));
        assertTrue(activity.isFinishing());
        assertNull(SPUtil.getLoginData(app).id);
    }

    @Test
    public void moreScreensListTheirDataAndOpenTheNext() throws Exception {
        NewsMoreActivity news = open(NewsMoreActivity.class);
        // The first news item carries inline HTML, checked by its closing h1 tag.
        assertTrue(tap(news, list(news, R.id.lv, 5), 0).getStringExtra("html").contains("</h1>"));

        ProcessMoreActivity process = open(ProcessMoreActivity.class);
        // The second approval opens a workflow page whose URL ends with its detailid and the saved
        // login id as code.
        assertEquals("http://203.0.113.10:8088/wxapi/wxclientmenu/a46138a1bd8d467780e7cc90f5461949?detailid=35&code=u1001",
                tap(process, list(process, R.id.lv, 2), 1).getStringExtra("url"));

        DesignateActivity designate = open(DesignateActivity.class);
        // The app package differs from the activity package, so getShortClassName returns the full
        // class name and the prefix is stripped by hand.
        assertEquals("FileActivity", tap(designate, list(designate, R.id.lv, 3), 0).getComponent().getShortClassName()
                .replace("com.dorlarix.yuntai.activity.", ""));

        // Opens the folder r200 directly. Its three entries hold a report, opened with the user id
        // in the URL, and at index 2 a subfolder, opened again with its own parentId.
        ReportItemActivity reports = open(ReportItemActivity.class, "title", "财务报表", "parentId", "r200");
        AdapterView<?> gv = list(reports, R.id.gv, 3);
        assertEquals("http://report.portal.example/rpt/budget.html?userId=u1001", tap(reports, gv, 0).getStringExtra("url"));
        assertEquals("r230", tap(reports, gv, 2).getStringExtra("parentId"));
    }
}
