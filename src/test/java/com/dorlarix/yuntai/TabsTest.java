/*
 * Robolectric tests of the four tabs of MainActivity (home, office, report and mine) against the
 * local PortalServer. main saves a login and builds the activity. The helpers then find each tab's
 * fragment by its tag and reach views inside it, so every check needs the fragment added under
 * that tag. Tests switch tabs with click, wait for adapters or texts filled from HTTP answers, and
 * check the Intents that taps start. Some first edit server.data() to empty a list, or point
 * yuntai.server at a closed port to force a failure.
 */
package com.dorlarix.yuntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorlarix.yuntai.activity.MainActivity;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.fragment.ImageViewFragment;
import com.google.gson.JsonArray;
import com.dorlarix.yuntaibusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class TabsTest extends PortalTestBase {

    private MainActivity main(String id, String oa) {
        saveLogin(id, oa);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fragment tags are the tab names. A tab that was never shown has no fragment, so
     * findFragmentByTag returns null and this line throws NullPointerException.
     */
    private static View view(MainActivity main, String tag, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private static TextView text(MainActivity main, String tag, int id) {
        return (TextView) view(main, tag, id);
    }

    private static int count(MainActivity main, String tag, int id) {
        return ((AdapterView<?>) view(main, tag, id)).getAdapter().getCount();
    }

    /**
     * Calls performItemClick directly, so no row view is needed and the position doubles as the
     * id.
     */
    private static void tapItem(MainActivity main, String tag, int id, int position) {
        ((AdapterView<?>) view(main, tag, id)).performItemClick(null, position, position);
    }

    /**
     * Calls the refresh listener that SwipeRefreshLayout keeps in its mListener field, read by
     * reflection, in place of a pull gesture. Unlike a gesture, it does not set the refreshing
     * flag.
     */
    private static void pull(View srl) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
    }

    @Test
    public void homeFirstThenSwitchingLoadsTheShownTabWithItsBadge() throws Exception {
        MainActivity main = main("u1001", "zhangsan");
        // Constant.MAIN_TAB_ID is static state that must follow each tab click.
        assertEquals("home", Constant.MAIN_TAB_ID);
        // The badge must show 3 and become visible once the home data has loaded.
        waitFor(() -> "3".equals(text(main, "home", R.id.tv_num).getText().toString())
                && text(main, "home", R.id.tv_num).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.tab_report));
        assertEquals("report", Constant.MAIN_TAB_ID);
        waitFor(() -> count(main, "report", R.id.gv) == 4 && "3".equals(text(main, "report", R.id.tv_num).getText().toString()));
        // Switching tabs hides the earlier fragment rather than removing it, so both stay in the
        // fragment manager.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        click(main.findViewById(R.id.tab_home));
        assertEquals("home", Constant.MAIN_TAB_ID);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("report").isHidden());
    }

    @Test
    public void homeShowsBannerAndNewestColumnBook() throws Exception {
        MainActivity main = main("u1001", "zhangsan");
        // The newest book heads the home tab, and its publish date is shown only to the day.
        waitFor(() -> "《云思》第13期".equals(text(main, "home", R.id.tv1).getText().toString()));
        assertEquals("发布时间 2018-03-01", text(main, "home", R.id.tv3).getText().toString());
        // three pictures, plus one at each end for the endless scroll
        assertEquals(5, ((android.support.v4.view.ViewPager) view(main, "home", R.id.vp)).getAdapter().getCount());
        click(view(main, "home", R.id.ll_more));
        assertEquals("HomeListActivity", startedName(main));
        // This entry opens the newest book itself in FileActivity, passing its title and file URL.
        click(view(main, "home", R.id.ll_news));
        Intent file = started(main);
        assertEquals("com.dorlarix.yuntai.activity.FileActivity", file.getComponent().getClassName());
        assertEquals("《云思》第13期", file.getStringExtra("title"));
        assertEquals("http://app.portal.example:8066/files/yunsi-13.pdf", file.getStringExtra("url"));
    }

    @Test
    public void officeShowsNewsApprovalsAndEntries() throws Exception {
        MainActivity main = main("u1001", "zhangsan");
        click(main.findViewById(R.id.tab_office));
        // The office tab expects five entries. It also expects three news pages with one indicator
        // dot each and two approvals, so its empty view stays hidden.
        waitFor(() -> count(main, "office", R.id.lv_administration) == 5);
        assertEquals(3, ((android.support.v4.view.ViewPager) view(main, "office", R.id.vp)).getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) view(main, "office", R.id.ll_indicator)).getChildCount());
        assertEquals(2, count(main, "office", R.id.lv));
        assertEquals(View.GONE, view(main, "office", R.id.ll_empty).getVisibility());

        tapItem(main, "office", R.id.lv, 0);
        Intent approval = started(main);
        // The approval URL ends with its detailid and the logged-in id as code.
        assertEquals("http://203.0.113.10:8088/wxapi/wxclientmenu/a46138a1bd8d467780e7cc90f5461949?detailid=31&code=u1001",
                approval.getStringExtra("url"));
        tapItem(main, "office", R.id.lv_administration, 0);
        Intent mail = started(main);
        // The mail entry opens a web page with flag 1 and an encoded param query; only the start
        // of the URL is compared.
        assertEquals("企业邮箱", mail.getStringExtra("title"));
        assertEquals(1, mail.getIntExtra("flag", 0));
        assertTrue(mail.getStringExtra("url").startsWith("http://app.corp.example:8066/auto/jsp/index.html?param="));
        tapItem(main, "office", R.id.lv_administration, 1);
        assertEquals("DesignateActivity", startedName(main));
        // The entry at index 4 starts no screen and is expected to show a toast instead.
        tapItem(main, "office", R.id.lv_administration, 4);
        assertEquals("正在开发中", toast());
    }

    @Test
    public void officeShowsEmptyViewForUserWithoutApprovals() throws Exception {
        // The second user has no tasks in the data, so the empty view must show and the list must
        // be gone.
        MainActivity main = main("u1002", "lisi");
        click(main.findViewById(R.id.tab_office));
        waitFor(() -> view(main, "office", R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(main, "office", R.id.lv).getVisibility());
    }

    @Test
    public void officeWithoutTopNewsStillLoadsApprovalsAndEntries() throws Exception {
        // Replaces the news array with an empty one; the other two office lists must still fill.
        server.data().add("news", new JsonArray());
        MainActivity main = main("u1001", "zhangsan");
        click(main.findViewById(R.id.tab_office));
        waitFor(() -> count(main, "office", R.id.lv_administration) == 5 && count(main, "office", R.id.lv) == 2);
    }

    @Test
    public void bannersAndNewsComeBackWhenTheScreenIsRecreated() throws Exception {
        saveLogin("u1001", "zhangsan");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ((ViewPager) view(controller.get(), "home", R.id.vp)).getAdapter().getCount() == 5);
        click(controller.get().findViewById(R.id.tab_office));
        waitFor(() -> count(controller.get(), "office", R.id.lv_administration) == 5);
        // pulled to refresh, then turned: the answers reach the old, destroyed screen
        pull(view(controller.get(), "office", R.id.srl));
        controller.recreate();
        MainActivity main = controller.get();
        waitFor(() -> ((ViewPager) view(main, "home", R.id.vp)).getAdapter().getCount() == 5);
        // FragmentPagerAdapter tags its pages android:switcher, then the pager id, then the
        // position. This lets the test reach each page through the child fragment manager of its
        // tab.
        String page = "android:switcher:" + R.id.vp + ":";
        ImageViewFragment banner = (ImageViewFragment) main.getSupportFragmentManager().findFragmentByTag("home")
                .getChildFragmentManager().findFragmentByTag(page + 1);
        // Three pictures plus an extra page at each end give 5 pages, so index 1 is the first real
        // picture and index 0 is the extra one.
        assertEquals("http://img.portal.example/project/main-1.jpg", banner.getUrl());
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("office").getChildFragmentManager().findFragmentByTag(page + 0);
        assertEquals("云泰集团召开2018年度工作会议", ((TextView) news.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void reportsFillBothGridsAndOpenReportOrFolder() throws Exception {
        MainActivity main = main("u1001", "zhangsan");
        click(main.findViewById(R.id.tab_report));
        waitFor(() -> count(main, "report", R.id.gv) == 4);
        // The folder grid holds 4 entries and the common-report grid 3.
        assertEquals(3, count(main, "report", R.id.gv_report));
        tapItem(main, "report", R.id.gv_report, 0);
        Intent web = started(main);
        assertEquals("经营日报", web.getStringExtra("title"));
        assertEquals("http://report.portal.example/rpt/daily.html?userId=u1001", web.getStringExtra("url"));
        // Tapping the folder at index 1 opens ReportItemActivity with the folder id as parentId.
        tapItem(main, "report", R.id.gv, 1);
        Intent folder = started(main);
        assertEquals("com.dorlarix.yuntai.activity.ReportItemActivity", folder.getComponent().getClassName());
        assertEquals("r200", folder.getStringExtra("parentId"));
    }

    @Test
    public void reportsWithoutCommonOnesStillFillTheGrid() throws Exception {
        // Empties the commonReports list of the first user in the data, which is the one logged in
        // here. The common grid then gets no rows, while the folder grid must still fill.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().add("commonReports", new JsonArray());
        MainActivity main = main("u1001", "zhangsan");
        click(main.findViewById(R.id.tab_report));
        waitFor(() -> count(main, "report", R.id.gv) == 4);
        assertEquals(0, count(main, "report", R.id.gv_report));
    }

    @Test
    public void minePullToRefreshStopsWhenTheRequestFails() throws Exception {
        MainActivity main = main("u1001", "zhangsan");
        click(main.findViewById(R.id.tab_mine));
        waitFor(() -> text(main, "mine", R.id.tv_num4).getVisibility() == View.VISIBLE);
        SwipeRefreshLayout srl = (SwipeRefreshLayout) view(main, "mine", R.id.srl);
        // A closed port makes the refresh request fail. Since pull does not set the flag, the test
        // sets refreshing itself and then waits for the failure path to clear it.
        System.setProperty("yuntai.server", "http://127.0.0.1:1");
        srl.setRefreshing(true);
        pull(srl);
        waitFor(() -> !srl.isRefreshing());
    }

    @Test
    public void mineShowsProfileAndCounts() throws Exception {
        MainActivity main = main("u1001", "zhangsan");
        click(main.findViewById(R.id.tab_mine));
        // tv_num4 becoming visible marks that the mine data has arrived.
        waitFor(() -> text(main, "mine", R.id.tv_num4).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(main, "mine", R.id.tv_name).getText().toString());
        // Department and company are joined with a bar.
        assertEquals("信息部 | 云泰总部", text(main, "mine", R.id.tv_work).getText().toString());
        assertEquals("2", text(main, "mine", R.id.tv_num2).getText().toString());
        assertEquals("1", text(main, "mine", R.id.tv_num4).getText().toString());
        click(view(main, "mine", R.id.ll2));
        Intent ehr = started(main);
        assertEquals("eHR自助", ehr.getStringExtra("title"));
        // The eHR URL must carry the logged-in user id somewhere in its query.
        assertTrue(ehr.getStringExtra("url").startsWith("http://app.company.example:8066/auto/jsp/index.html?param="));
        assertTrue(ehr.getStringExtra("url").contains("u1001"));
        click(view(main, "mine", R.id.ll5));
        assertEquals("SettingActivity", startedName(main));
    }
}
