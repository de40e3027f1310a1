/*
 * Hosts four bottom tabs, each backed by a fragment tagged from mFragmentTags, and switches
 * between them with showTab. A fragment is created the first time its tab is selected and after
 * that is only shown or hidden, so it keeps its state across switches. showTab also writes the
 * current tag to the static Constant.MAIN_TAB_ID. getMsgNum is public; it fetches the unread
 * message count and updates whatever TextView the caller passes in.
 */
package com.dorlarix.yuntai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.MsgListData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.fragment.HomeFragment;
import com.dorlarix.yuntai.fragment.MineFragment;
import com.dorlarix.yuntai.fragment.OfficeWorkFragment;
import com.dorlarix.yuntai.fragment.ReportFormsFragment;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.BaseParams;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntaibusiness.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页：首页、办公、报表、我的
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_office)
    TextView tabOffice;
    @BindView(R.id.tab_report)
    TextView tabReport;
    @BindView(R.id.tab_mine)
    TextView tabMine;

    /**
     * The index order must match the tabs array in showTab and the cases in newTab and
     * onViewClicked; for example, index 2 is "report" and builds ReportFormsFragment.
     */
    public String[] mFragmentTags = {"home", "office", "report", "mine"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Starts on the home tab. Fragments are looked up by tag, so one the fragment manager
        // restores after recreation is reused rather than added a second time.
        showTab(0);
    }

    @OnClick({R.id.tab_home, R.id.tab_office, R.id.tab_report, R.id.tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                showTab(0);
                break;
            case R.id.tab_office:
                showTab(1);
                break;
            case R.id.tab_report:
                showTab(2);
                break;
            case R.id.tab_mine:
                showTab(3);
                break;
        }
    }

    /**
     * 切换tab：先设置 MAIN_TAB_ID，再显示对应的fragment，其余隐藏
     */
    private void showTab(int index) {
        // The tag is set before the transaction, so it already holds the new value when the
        // fragment is added or shown.
        Constant.MAIN_TAB_ID = mFragmentTags[index];
        TextView[] tabs = {tabHome, tabOffice, tabReport, tabMine};
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // For each tab this colors the label, adds the selected fragment if it is missing, shows
        // it if it exists, and hides every other existing fragment; tabs not yet created are
        // skipped. Example: a first tap on office (index 1) after home adds "office" and hides
        // "home", and nothing happens to "report" or "mine" because they do not exist yet.
        for (int i = 0; i < mFragmentTags.length; i++) {
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.main_color) : Color.parseColor("#999999"));
            Fragment fragment = fm.findFragmentByTag(mFragmentTags[i]);
            if (fragment == null && i == index) {
                ft.add(R.id.fl_content, newTab(index), mFragmentTags[index]);
            } else if (fragment != null && i == index) {
                ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // One commit applies the add, show and hide steps together.
        ft.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new OfficeWorkFragment();
            case 2:
                return new ReportFormsFragment();
            // Any index outside 0 to 2 falls through to MineFragment, so index 3 needs no case of
            // its own.
            default:
                return new MineFragment();
        }
    }

    /**
     * 获取未读消息数
     */
    public void getMsgNum(final TextView tvNum) {
        JSONObject json = new JSONObject();
        try {
            // The stored login supplies the user id; the request reuses the message-list endpoint
            // and reads only its unReads field.
            json.put("id", SPUtil.getLoginData(mBaseActivity).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = new Gson().toJson(new BaseParams(json.toString()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        IdeaApi.createRetrofit().create(IdeaApiService.class)
                .msgList(body)
                .compose(this.<BasicResponse<MsgListData>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgListData>>(MainActivity.this) {
                    @Override
                    public void onSuccess(BasicResponse<MsgListData> response) {
                        String num = response.getResults().unReads;
                        // An empty value or "0" hides the badge, and any other string, such as
                        // "5", is shown as it is. The test compares strings, so "00" would still
                        // be shown.
                        if (!TextUtils.isEmpty(num) && !num.equals("0")) {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(num);
                        } else {
                            tvNum.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
