/*
 * Drives the personal-center screen: it fetches the user profile, caches it with SPUtil, and fills
 * the header with the name, work line, avatar and badge counts. getUserInfo runs on resume, when
 * the fragment is shown again, on pull-to-refresh and on an UPDATE_MINE_UI EventBus message. Its
 * success stores the result and calls upDateUI, which in turn calls mine() for the badge counts.
 * An AppBarLayout offset listener cross-fades the expanded header and the compact action bar and
 * slides the scroll view through svUp and svDown.
 */
package com.dorlarix.yuntai.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlarix.yuntai.activity.MainActivity;
import com.dorlarix.yuntai.activity.MessageActivity;
import com.dorlarix.yuntai.activity.SettingActivity;
import com.dorlarix.yuntai.activity.WebActivity;
import com.dorlarix.yuntai.base.BaseFragment;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.bean.MineData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.common.MessageEvent;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.LogUtils;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.BaseParams;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.view.CircleImageView;
import com.dorlarix.yuntaibusiness.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
* <li>功能：我的
*/
public class MineFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.tv_num5)
    TextView tvNum5;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_head2)
    ImageView ivHead2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.action_bar2)
    LinearLayout actionBar2;
    @BindView(R.id.view_bar2)
    View viewBar2;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * True once svDown has moved sv 50dp down. svUp and svDown check it so each animation starts
     * only on a change of state, not on every offset callback.
     */
    private boolean svIsUp = false;
    /**
     * Holds the last result of mine(); it is null until that call succeeds.
     */
    private MineData mineData;

    Unbinder unbinder;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_mine, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Registers here and unregisters in onDestroy, so Event receives messages between those
        // two points.
        EventBus.getDefault().register(this);
        // The two bar spacers take getBarHigh's height and viewTop gets 21dp minus that same
        // height, so changing getBarHigh changes all three.
        viewBar.getLayoutParams().height = getBarHigh();
        viewBar2.getLayoutParams().height = getBarHigh();
        viewTop.getLayoutParams().height = CommonUtils.dp2px(getActivity(), 21) - getBarHigh();
        llBottom.getLayoutParams().height = CommonUtils.getwindowsHW(mBaseActivity, "h");//底部高度

        initSrl(srl);
        // Pull-to-refresh reloads the message count into tvNum and reloads the profile. Every
        // network callback in getUserInfo and mine stops the spinner.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity) getActivity()).getMsgNum(tvNum);
                getUserInfo();
            }
        });
    }

    /**
     * Refreshes the header from the cached login data, not from a response argument, so it must
     * run after SPUtil.saveLoginData. It does nothing unless a login id is stored and
     * MainActivity's fourth fragment tag equals Constant.MAIN_TAB_ID. That check needs
     * mFragmentTags to hold at least four entries.
     */
    private void upDateUI() {
        if (!TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id) && Constant.MAIN_TAB_ID.equals(((MainActivity) getActivity()).mFragmentTags[3])) {
            LoginData loginData = SPUtil.getLoginData(getActivity());
            tvName.setText(loginData.name);
            tvName2.setText(loginData.name);
            // When both parts are present the line reads "group | struct"; when only one is
            // present it is shown alone; when both are empty tvWork keeps whatever text it had.
            if (!TextUtils.isEmpty(loginData.groupName) && !TextUtils.isEmpty(loginData.structName)) {//groupName和structName都不为空
                tvWork.setText(loginData.groupName + " | " + loginData.structName);
            } else if (TextUtils.isEmpty(loginData.groupName) && !TextUtils.isEmpty(loginData.structName)) {//groupName为空
                tvWork.setText(loginData.structName);
            } else if (!TextUtils.isEmpty(loginData.groupName) && TextUtils.isEmpty(loginData.structName)) {//structName为空
                tvWork.setText(loginData.groupName);
            }
            // Without a handUrl, both avatars keep their current image.
            if (!TextUtils.isEmpty(loginData.handUrl)) {
                Glide.with(getActivity())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.ic_defult)
                        .load(loginData.handUrl)
                        .into(ivHead);
                Glide.with(getActivity())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.ic_defult)
                        .load(loginData.handUrl)
                        .into(ivHead2);
            }
            ((MainActivity) getActivity()).getMsgNum(tvNum);
            // Badge counts are fetched only on this path, so mine() runs after each successful
            // getUserInfo that passes the checks above.
            mine();
        }

    }

    @Override
    protected void addListeners() {
        super.addListeners();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the bar is fully expanded: the header is fully opaque, the
                // compact bar is hidden and sv moves back up.
                if (verticalOffset == 0) {//未折叠状态
                    MineFragment.this.appBarLayout.setBackground(getResources().getDrawable(R.mipmap.ic_mine_top));
                    actionBar2.setVisibility(View.INVISIBLE);
                    ivHead.setImageAlpha(255);
                    tvName.setTextColor(getResources().getColor(R.color.white));
                    tvWork.setTextColor(getResources().getColor(R.color.white));
                    svUp();
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    MineFragment.this.appBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
                    actionBar2.setVisibility(View.VISIBLE);
                    ivHead2.setImageAlpha(255);
                    tvName2.setTextColor(getResources().getColor(R.color.white));
                    svDown();
                } else {
                    // Uses integer math on the collapsed fraction. For example, offset -50 with
                    // range 200 gives percent 25 and alpha 75*255/100 = 191 for the expanded
                    // avatar and texts.
                    int percent = Math.abs(verticalOffset) * 100 / appBarLayout.getTotalScrollRange();//计算当前滑动所占百分比
                    ivHead.setImageAlpha((100 - percent) * 255 / 100);
                    tvName.setTextColor(Color.argb((100 - percent) * 255 / 100, 255, 255, 255));
                    tvWork.setTextColor(Color.argb((100 - percent) * 255 / 100, 255, 255, 255));
                    // barH is the status-bar height minus the scroll distance still left. For
                    // example, bar 24, range 200 and offset -190 leave 10, so barH is 14 and the
                    // compact alpha is 14*255/100 = 35. While more than the bar height remains,
                    // barH is negative and the check below hides the compact bar.
                    int barH = getBarHigh() - (appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset));//状态栏高度的透明度差值
                    ivHead2.setImageAlpha(barH * 255 / 100);
                    tvName2.setTextColor(Color.argb(barH * 255 / 100, 255, 255, 255));
                    // The compact bar appears once the remaining distance drops to the status-bar
                    // height or less.
                    if (getBarHigh() < appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset)) {
                        actionBar2.setVisibility(View.INVISIBLE);
                    } else {
                        actionBar2.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switches do not call onResume, so this reloads the profile whenever the
        // fragment becomes visible again.
        if (!hidden) {
            getUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_right, R.id.setting, R.id.iv_head, R.id.iv_head2, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.login})
    public void onViewClicked(View view) {
        // setting, login, iv_head and iv_head2 are bound but fall through to a bare break, so
        // tapping them does nothing. ll1, ll3 and ll4 only show a toast.
        switch (view.getId()) {
            case R.id.ll_right:
                startActivity(new Intent(mBaseActivity, MessageActivity.class));
                break;
            case R.id.setting:
            case R.id.login:
            case R.id.iv_head:
            case R.id.iv_head2:
                break;
            case R.id.ll1:
                showToast("正在开发中");
                break;
            case R.id.ll2:
                // Opens WebActivity with the query parameter that encryptCode builds from the
                // current user id.
                startActivity(new Intent(mBaseActivity, WebActivity.class)
                        .putExtra("title", "eHR自助")
                        .putExtra("url", "http://app.company.example:8066/auto/jsp/index.html?param=" + encryptCode()));
                break;
            case R.id.ll3:
                showToast("正在开发中");
                break;
            case R.id.ll4:
                showToast("正在开发中");
                break;
            case R.id.ll5:
                startActivity(new Intent(mBaseActivity, SettingActivity.class));
                break;
        }
    }

    /*
    * 加密url
    */
    private String encryptCode() {
        // Stays empty if URL encoding fails, so the page then receives an empty param.
        String encode = "";
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SPUtil.getLoginData(mBaseActivity).id);
            object.put("type", "ehr");
            object.put("goto", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON holding userId, type and an empty goto is wrapped by the two-argument
        // BaseParams and serialised with Gson. It is logged both before and after UTF-8 URL
        // encoding.
        String json = new Gson().toJson(new BaseParams(object.toString(),"yyyyMMddHHmmss"));
        LogUtils.i("url加密前", json);
        try {
            encode = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.i("url加密后", encode);

        return encode;
    }

    /**
     * 上移
     */
    private void svUp() {
        // Runs only while sv is down: it animates translationY from 50dp back to 0 over 300 ms and
        // clears the flag.
        if (svIsUp) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(sv, "translationY", CommonUtils.dp2px(mBaseActivity, 50), CommonUtils.dp2px(mBaseActivity, 0));
            animator.setDuration(300).start();
            svIsUp = false;
        }
    }

    /**
     * 下移
     */
    private void svDown() {
        // Runs only while sv is up: it animates translationY from 0 to 50dp over 300 ms and sets
        // the flag.
        if (!svIsUp) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(sv, "translationY", CommonUtils.dp2px(mBaseActivity, 0), CommonUtils.dp2px(mBaseActivity, 50));
            animator.setDuration(300).start();
            svIsUp = true;
        }
    }

    /*
    * 获取个人信息
    */
    private void getUserInfo() {

        // Sends the stored login id as JSON inside BaseParams. An empty stored id still sends the
        // request, and upDateUI then skips the header.
        JSONObject object = new JSONObject();
        try {
            object.put("id", SPUtil.getLoginData(mBaseActivity).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = new Gson().toJson(new BaseParams(object.toString()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // bindToLifecycle ties the request to the fragment lifecycle. The call runs on the IO
        // scheduler and the callbacks run on the main thread, where they touch views.
        IdeaApi.createRetrofit()
                .create(IdeaApiService.class)
                .getUserInfo(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<LoginData>>(this) {
                    @Override
                    public void onSuccess(BasicResponse<LoginData> response) {
                        srl.setRefreshing(false);
                        // The response replaces the cached login data first, because upDateUI
                        // reads its values back from SPUtil.
                        SPUtil.saveLoginData(mBaseActivity, response.getResults());
                        upDateUI();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure path calls the DefaultObserver handler and stops the
                        // refresh spinner, leaving the cached data and the header unchanged.
                        super.onError(e);
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void onFail(BasicResponse<LoginData> response) {
                        super.onFail(response);
                        srl.setRefreshing(false);
                    }
                });
    }

    /**
     * 个人中心接口
     */
    private void mine() {
        // Uses the same request shape as getUserInfo, sent to the mine endpoint for the badge
        // counts.
        JSONObject object = new JSONObject();
        try {
            object.put("id", SPUtil.getLoginData(mBaseActivity).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = new Gson().toJson(new BaseParams(object.toString()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        IdeaApi.createRetrofit()
                .create(IdeaApiService.class)
                .mine(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineData>>(this) {
                    @Override
                    public void onSuccess(BasicResponse<MineData> response) {
                        srl.setRefreshing(false);
                        mineData = response.getResults();
                        // A badge is shown only for a non-empty count other than "0". For example,
                        // payUnreads "3" shows "3", while "0" or "" hides tvNum2; tvNum4 follows
                        // warnings the same way.
                        if (!TextUtils.isEmpty(mineData.payUnreads) && !mineData.payUnreads.equals("0")) {//支付数量
                            tvNum2.setVisibility(View.VISIBLE);
                            tvNum2.setText(mineData.payUnreads);
                        } else {
                            tvNum2.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mineData.warnings) && !mineData.warnings.equals("0")) {//预警数量
                            tvNum4.setVisibility(View.VISIBLE);
                            tvNum4.setText(mineData.warnings);
                        } else {
                            tvNum4.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void onFail(BasicResponse<MineData> response) {
                        super.onFail(response);
                        srl.setRefreshing(false);
                    }
                });
    }

    /**
     * 在主线程中处理事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only UPDATE_MINE_UI triggers a reload; other messages posted on the default bus are
        // ignored.
        if (messageEvent.getMsg().equals(Constant.UPDATE_MINE_UI)) {
            getUserInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when initViews never registered
        // this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
