/*
 * Runs an office dashboard screen with three parts: a news carousel (ViewPager, dot indicator and
 * auto-advance timer), a list of pending approval tasks, and a fixed list of administration
 * entries. A refresh always starts at getNews, which calls getAPPTaskList, which calls getData.
 * Each step starts the next one whatever its outcome, unless the fragment's view is already gone.
 * fragmentList, currentPos and timeHandler are shared by the pager, the indicator and the timer.
 * The timer is stopped on pause or hide and restarted only after a non-empty news load.
 */
package com.dorlarix.yuntai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlarix.yuntai.activity.DesignateActivity;
import com.dorlarix.yuntai.activity.MainActivity;
import com.dorlarix.yuntai.activity.MessageActivity;
import com.dorlarix.yuntai.activity.NewsMoreActivity;
import com.dorlarix.yuntai.activity.ProcessMoreActivity;
import com.dorlarix.yuntai.activity.WebActivity;
import com.dorlarix.yuntai.adapter.AdministrationAdapter;
import com.dorlarix.yuntai.adapter.NewsAdapter;
import com.dorlarix.yuntai.adapter.ProcessAdapter;
import com.dorlarix.yuntai.base.BaseFragment;
import com.dorlarix.yuntai.bean.AdministrationBean;
import com.dorlarix.yuntai.bean.BaseBody;
import com.dorlarix.yuntai.bean.GetAPPTaskListBody;
import com.dorlarix.yuntai.bean.GetAPPTaskListData;
import com.dorlarix.yuntai.bean.NewsBody;
import com.dorlarix.yuntai.bean.NewsData;
import com.dorlarix.yuntai.bean.OfficeData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.LogUtils;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.BaseParams;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.ErrorResult;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.utils.net.ResultHandler;
import com.dorlarix.yuntai.view.AutofitHeightViewPager;
import com.dorlarix.yuntai.view.MyListView;
import com.dorlarix.yuntaibusiness.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficeWorkFragment extends BaseFragment {
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.vp)
    AutofitHeightViewPager vp;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.lv_administration)
    MyListView lvAdministration;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.right_msg)
    LinearLayout rightMsg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * News pages are built as child fragments. The list is cleared and refilled in place and the
     * adapter is then notified, so the adapter must keep this same instance.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private NewsAdapter newsAdapter;
    private ProcessAdapter processAdapter;
    private AdministrationAdapter administrationAdapter;
    /**
     * Click handlers index this list by row position, so it must hold exactly what processAdapter
     * shows.
     */
    private ArrayList<GetAPPTaskListData> processList = new ArrayList<>();
    /**
     * Rebuilt with five rows on every getData outcome. Clicks on it are routed by row title, not
     * by position.
     */
    private ArrayList<AdministrationBean> administrationList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * These titles are both the row labels and the case labels in the administration click switch.
     * They must stay compile-time constant Strings for the switch to compile.
     */
    private final String COMPANY_EMAIL = "企业邮箱";
    private final String DESIGNATE_NOTE = "任免公告";
    private final String BUSINESS_TRIP = "差旅申请";
    private final String VACATION = "假期申请";
    private final String SYSTEM = "制度公告";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_office_work, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release every bound view.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews(View convertView) {
        super.initViews(convertView);
        // Sizes the top spacer view to the height returned by getBarHigh.
        viewBar.getLayoutParams().height = getBarHigh();
        // Height is half of (screen width minus 20dp), plus 85dp, using integer division. Example:
        // a 1080px-wide screen at density 3 gives (1080 - 60) / 2 + 255 = 765px.
        vp.getLayoutParams().height = (CommonUtils.getwindowsHW(mBaseActivity, "w")
                - CommonUtils.dp2px(getActivity(), 20)) / 2 + CommonUtils.dp2px(getActivity(), 85);//控制viewpager高度
        FragmentManager fragmentManager = getChildFragmentManager();
        newsAdapter = new NewsAdapter(fragmentManager, fragmentList);
        vp.setAdapter(newsAdapter);

        processAdapter = new ProcessAdapter(getActivity(), processList);
        lv.setAdapter(processAdapter);

        administrationAdapter = new AdministrationAdapter(getActivity(), administrationList);
        lvAdministration.setAdapter(administrationAdapter);

        initSrl(srl);
        // Pull-to-refresh restarts the whole chain. Every getNews branch clears the spinner except
        // the early return taken when the view is gone.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNews();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when a login id is stored and the tag at index 1 of MainActivity's
        // mFragmentTags equals Constant.MAIN_TAB_ID. Otherwise nothing is fetched here.
        if (!TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id)) {
            if (Constant.MAIN_TAB_ID.equals(((MainActivity) getActivity()).mFragmentTags[1])) {
                ((MainActivity) getActivity()).getMsgNum(tvNum);
                getNews();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending message 0 so the loop stops paging a pager that is not shown. The
        // loop restarts only through getNews.
        timeHandler.removeMessages(0);
    }

    @OnClick({R.id.ll_more1, R.id.ll_more2, R.id.right_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more1:
                startActivity(new Intent(mBaseActivity, NewsMoreActivity.class));
                break;

            case R.id.ll_more2:
                startActivity(new Intent(mBaseActivity, ProcessMoreActivity.class));
                break;
            case R.id.right_msg:
                startActivity(new Intent(mBaseActivity, MessageActivity.class));
                break;
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        //vp滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail URL is the shared base plus a fixed path, with the task's requestid
                // and the stored login id appended as query values.
                GetAPPTaskListData getAPPTaskListData = processList.get(position);
                startActivity(new Intent(mBaseActivity, WebActivity.class)
                        .putExtra("title", getAPPTaskListData.requestName)
                        .putExtra("url", Constant.yuanQiao_Url + "a46138a1bd8d467780e7cc90f5461949?detailid=" + getAPPTaskListData.requestid + "&code=" + SPUtil.getLoginData(mBaseActivity).id));
            }
        });

        lvAdministration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Titles here come only from the constants that getData uses, so every row hits
                // one of these branches.
                switch (administrationList.get(position).title) {
                    // The mail entry gets an encoded param from encryptCode and the extra flag 1.
                    // After a failed getData its url is empty, so the toast is shown instead.
                    case COMPANY_EMAIL:
                        if (!TextUtils.isEmpty(administrationList.get(position).url)) {
                            intent.setClass(mBaseActivity, WebActivity.class);
                            intent.putExtra("title", administrationList.get(position).title);
                            intent.putExtra("url", administrationList.get(position).url + "?param=" + encryptCode());
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        } else {
                            showToast("正在开发中");
                        }
                        break;
                    // This entry ignores its url and always opens the native DesignateActivity. It
                    // still works after getData fails.
                    case DESIGNATE_NOTE:
                        intent.setClass(mBaseActivity, DesignateActivity.class);
                        startActivity(intent);
                        break;
                    // Covers SYSTEM, BUSINESS_TRIP and VACATION. VACATION is always built with an
                    // empty url, so it always shows the toast.
                    default:
                        if (!TextUtils.isEmpty(administrationList.get(position).url)) {
                            intent.setClass(mBaseActivity, WebActivity.class);
                            intent.putExtra("title", administrationList.get(position).title);
                            intent.putExtra("url", administrationList.get(position).url);
                            startActivity(intent);
                        } else {
                            showToast("正在开发中");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 生成邮箱链接的加密参数
     */
    private String encryptCode() {
        // Builds a small JSON payload with the user id and the type mail. BaseParams wraps it,
        // Gson serializes the wrapper, and the result is URL-encoded for use as a query value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SPUtil.getLoginData(mBaseActivity).id);
            jsonObject.put("type", "mail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseParams baseParams = new BaseParams(jsonObject.toString(), "yyyyMMddHHmmss");
        Gson gson = new Gson();
        String json = gson.toJson(baseParams);
        LogUtils.i("url加密前", json);
        String url = "";
        try {
            // URLEncoder applies form encoding, so spaces become '+'. Java always supports UTF-8,
            // so the catch does not fire in practice. If it did, the empty string would be
            // returned and the link would end with "?param=".
            url = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.i("url加密后", url);
        return url;
    }

    /**
     * 设置指示点
     *
     * @param position
     */
    private void setIndicator(int position) {
        // Storing the position here lets the timer, and the bounds check in getNews, continue from
        // the page the user last saw.
        this.currentPos = position;
        // All dots are removed and recreated on every call, one per page. The indicator therefore
        // always matches the current size of fragmentList.
        llIndicator.removeAllViews();
        for (int i = 0; i < fragmentList.size(); i++) {
            View view = new View(getActivity());
            int width;
            // The selected dot is 14dp wide and the others are 6dp. All are 6dp tall. The margins
            // on the next lines are passed as raw pixels, not converted through dp2px.
            if (i == position) {//高亮显示
                view.setBackground(getResources().getDrawable(R.drawable.news_point1));
                width = 14;
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.news_point2));
                width = 6;
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dp2px(getActivity(), width),
                    CommonUtils.dp2px(getActivity(), 6));
            lp.setMargins(3, 0, 3, 0);
            view.setLayoutParams(lp);
            llIndicator.addView(view);
        }

    }

    /*************** viewpager handler ****************/
    private int delay = 3000;
    /**
     * Index of the page shown. Written by setIndicator and by the timer, and checked against the
     * list size after each news reload.
     */
    private int currentPos = 0;
    /**
     * Each message advances one page, then posts a new message 0 after delay milliseconds. The
     * loop therefore runs until someone calls removeMessages(0).
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Wraps after the last page. With three pages the order is 0, 1, 2, 0. An empty list
            // also lands on 0, since size - 1 is -1.
            if (currentPos >= fragmentList.size() - 1) {//到最后一页,从头开始滑动
                currentPos = 0;
            } else {
                currentPos++;
            }
            vp.setCurrentItem(currentPos);//，自动滑向下一页
            // Each message re-posts itself. Two pending messages would therefore run two loops at
            // once, which is why senders remove first.
            timeHandler.sendEmptyMessageDelayed(0, delay);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When a fragment is switched by show and hide, onResume does not run, so the data is
        // reloaded here. Unlike onResume, this path does not check for a stored login id.
        super.onHiddenChanged(hidden);
        //在最前端显示 相当于调用了onResume();
        if (!hidden) {
            ((MainActivity) getActivity()).getMsgNum(tvNum);
            getNews();
        } else {
            timeHandler.removeMessages(0);//隐藏fragment停止循环滚动
        }
    }

    /**
     * 获取新闻
     */
    private void getNews() {
        // Asks for the first page of up to 20 news items, with is_top set to 1.
        NewsBody body = new NewsBody();
        body.currentPage = 1;
        body.pageSize = 20;
        body.is_top = 1;//查看 是否有头部新闻
        IdeaApi.createRetrofit("http://appweb.corp.example:8071/appweb/mobileApi/").create(IdeaApiService.class).getNews(CommonUtils.getPostMap(body)).enqueue(new Callback<ErrorResult<NewsData>>() {
            @Override
            public void onResponse(@NonNull Call<ErrorResult<NewsData>> call, @NonNull Response<ErrorResult<NewsData>> response) {
                // Returning here also ends the chain, so neither getAPPTaskList nor getData runs
                // for a destroyed view.
                if (getView() == null) {//界面已销毁（如屏幕旋转）时不再处理
                    return;
                }
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<ErrorResult<NewsData>>() {
                    @Override
                    public void onSuccess(ErrorResult<NewsData> result) {
                        srl.setRefreshing(false);
                        // Pages are replaced only when the list is non-empty. An empty result
                        // keeps the previous pages and the timer's current state.
                        if (result.data.news_list != null && result.data.news_list.size() > 0) {
                            ArrayList<NewsData.News> newsList = result.data.news_list;
                            fragmentList.clear();
                            for (int i = 0; i < newsList.size(); i++) {
                                NewsData.News news = newsList.get(i);
                                // Each item becomes a NewsFragment built from its image, title,
                                // formatted date, and an HTML string of webStr output followed by
                                // the item's content_html.
                                fragmentList.add(new NewsFragment(news.img, news.title, CommonUtils.timeStamp2Date(news.create_date),
                                        CommonUtils.webStr(news.title, news.create_date) + news.content_html));
                            }
                            newsAdapter.notifyDataSetChanged();
                            // Example: if currentPos is 4 and the reload returns three items, the
                            // indicator resets to 0. Only the dots move here, not the pager page.
                            if (currentPos > fragmentList.size() - 1) {//防止某条消息被删除，导致索引越界
                                setIndicator(0);
                            } else {
                                setIndicator(currentPos);
                            }

                            // Removing first ensures repeated refreshes leave exactly one loop
                            // running, at the 3-second delay.
                            timeHandler.removeMessages(0);
                            timeHandler.sendEmptyMessageDelayed(0, delay);
                        }
                        // The task list loads after news on success, error and network failure
                        // alike.
                        getAPPTaskList();
                    }

                    @Override
                    public void onNetError() {
                        srl.setRefreshing(false);
                        getAPPTaskList();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        srl.setRefreshing(false);
                        getAPPTaskList();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<ErrorResult<NewsData>> call, @NonNull Throwable t) {
                if (getView() == null) {//界面已销毁（如屏幕旋转）时不再处理
                    return;
                }
                srl.setRefreshing(false);
                getAPPTaskList();
            }
        });
    }

    /**
     * 获取待审批流程
     */
    private void getAPPTaskList() {
        // Sends the fixed command getAPPTaskList with type 0 and an empty userid. The user is
        // identified by the oa value of the stored login data.
        GetAPPTaskListBody body = new GetAPPTaskListBody();
        body.cmd = "getAPPTaskList";
        body.type = 0;
        body.userid = "";
        body.loginid = SPUtil.getLoginData(mBaseActivity).oa;
        IdeaApi.createRetrofit("http://oa.corp.example/rest/workflow/").create(IdeaApiService.class).getAPPTaskList(CommonUtils.getPostMap(body)).enqueue(new Callback<ErrorResult<ArrayList<GetAPPTaskListData>>>() {
            @Override
            public void onResponse(@NonNull Call<ErrorResult<ArrayList<GetAPPTaskListData>>> call, @NonNull Response<ErrorResult<ArrayList<GetAPPTaskListData>>> response) {
                // Same guard as in getNews. When it returns, getData is skipped too.
                if (getView() == null) {//界面已销毁（如屏幕旋转）时不再处理
                    return;
                }
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<ErrorResult<ArrayList<GetAPPTaskListData>>>() {
                    @Override
                    public void onSuccess(ErrorResult<ArrayList<GetAPPTaskListData>> result) {
                        // A null or empty result shows the empty view and hides the list.
                        // processList keeps its old rows in that case, but they are not visible.
                        if (result.data != null && result.data.size() > 0) {
                            llEmpty.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            processList.clear();
                            processList.addAll(result.data);
                            processAdapter.notifyDataSetChanged();
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        }
                        // The administration list loads after this in every handled outcome.
                        getData();
                    }

                    @Override
                    public void onNetError() {
                        getData();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        getData();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<ErrorResult<ArrayList<GetAPPTaskListData>>> call, @NonNull Throwable t) {
                if (getView() == null) {//界面已销毁（如屏幕旋转）时不再处理
                    return;
                }
                getData();
            }
        });
    }

    /**
     * Sends an empty BaseBody, wrapped in BaseParams, as a JSON POST body. The request runs on the
     * io scheduler and results arrive on the main thread. It is composed with the base class's
     * bindToLifecycle.
     */
    private void getData() {
        BaseBody body = new BaseBody();
        Gson gson = new Gson();
        String info = gson.toJson(body);
        BaseParams params = new BaseParams(info);
        String param = gson.toJson(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        IdeaApi.createRetrofit().create(IdeaApiService.class)
                .office(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<OfficeData>>(this) {
                    @Override
                    public void onSuccess(BasicResponse<OfficeData> response) {
                        // Rebuilds the five entries in a fixed order. Only the mail and
                        // appointment rows carry server values, and the remaining rows have fixed
                        // URLs built from the stored login data.
                        OfficeData officeData = response.getResults();
                        administrationList.clear();
                        String emailUnreads = officeData.emailUnreads;
                        // Only the displayed unread text falls back to "0". The fourth argument
                        // still passes officeData.emailNews as received.
                        if (TextUtils.isEmpty(officeData.emailUnreads)) {
                            emailUnreads = "0";
                        }
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag3, COMPANY_EMAIL, String.format("您有%s条未读消息", emailUnreads), officeData.emailNews, "http://app.corp.example:8066/auto/jsp/index.html"));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag4, DESIGNATE_NOTE, String.format("您有%s条未读消息", officeData.commUnreads), officeData.commUnreads, Constant.yuanQiao_Url + "ee65a6d388584ab7b9bdecc23038a964?code=" + SPUtil.getLoginData(mBaseActivity).id));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag10, SYSTEM, "", "0", Constant.yuanQiao_Url + "998cc24d9b774874b5aba258bb111e42?code=" + SPUtil.getLoginData(mBaseActivity).id));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag2, BUSINESS_TRIP, "", "0", "http://fssc.corp.example:8888/app/document/teapplyAdd/" + SPUtil.getLoginData(mBaseActivity).oa));

                        // 假期申请暂无链接
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag9, VACATION, "", "0", ""));

                        // The adapter holds this same list, so a notify after the in-place rebuild
                        // is enough to redraw it.
                        administrationAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error still yields all five rows, with zero counts and empty
                        // urls. Every click except the DESIGNATE_NOTE row then shows the toast.
                        super.onError(e);
                        administrationList.clear();
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag3, COMPANY_EMAIL, String.format("您有%s条未读消息", 0), "0", ""));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag4, DESIGNATE_NOTE, String.format("您有%s条未读消息", 0), "0", ""));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag10, SYSTEM, "", "0", ""));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag2, BUSINESS_TRIP, "", "0", ""));

                        // 假期申请暂无链接
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag9, VACATION, "", "0", ""));

                        administrationAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(BasicResponse<OfficeData> response) {
                        // A server-side failure takes the same fallback as onError, so the list
                        // never stays empty after a completed getData.
                        super.onFail(response);
                        administrationList.clear();
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag3, COMPANY_EMAIL, String.format("您有%s条未读消息", 0), "0", ""));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag4, DESIGNATE_NOTE, String.format("您有%s条未读消息", 0), "0", ""));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag10, SYSTEM, "", "0", ""));
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag2, BUSINESS_TRIP, "", "0", ""));

                        // 假期申请暂无链接
                        administrationList.add(new AdministrationBean(R.mipmap.ic_tag9, VACATION, "", "0", ""));

                        administrationAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call getView returns null, which is what the callbacks in getNews and
        // getAPPTaskList check before touching views.
        unbinder.unbind();
    }
}
