/*
 * Shows two grids of report entries, one filled from the commonReports endpoint and one from the
 * reports endpoint, plus a message-count badge with a button that opens the message screen. A
 * swipe refresh, a resume while logged in with the matching main tab, or unhiding each reload the
 * badge and call commonReports. commonReports calls getData when it succeeds, errors or fails, so
 * the two requests always run one after the other. Tapping an entry of type "T" opens a web page
 * whose URL has the user id appended; any other type opens ReportItemActivity with the entry's id
 * as parentId. Views are bound in onCreateView and released in onDestroyView.
 */
package com.dorlarix.yuntai.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.dorlarix.yuntai.activity.MainActivity;
import com.dorlarix.yuntai.activity.MessageActivity;
import com.dorlarix.yuntai.activity.ReportItemActivity;
import com.dorlarix.yuntai.activity.WebActivity;
import com.dorlarix.yuntai.adapter.ReportAdapter;
import com.dorlarix.yuntai.adapter.ReportFormAdapter;
import com.dorlarix.yuntai.base.BaseFragment;
import com.dorlarix.yuntai.bean.BaseBody;
import com.dorlarix.yuntai.bean.CommonReportsData;
import com.dorlarix.yuntai.bean.ReportsData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.BaseParams;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.view.MyGridView;
import com.dorlarix.yuntaibusiness.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportFormsFragment extends BaseFragment {
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.right_msg)
    LinearLayout rightMsg;
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.gv_report)
    MyGridView gvReport;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Returned by ButterKnife.bind and needed by onDestroyView to null the bound views.
     */
    private Unbinder unbinder;

    private ReportAdapter reportAdapter;
    /**
     * Entries for gvReport; commonReports refills this list in place and then notifies
     * reportAdapter, which was built from it.
     */
    private ArrayList<CommonReportsData> reportsDatas = new ArrayList<>();
    private ReportFormAdapter adapter;
    /**
     * Entries for gv; getData refills this list in place and then notifies adapter, which was
     * built from it.
     */
    private ArrayList<ReportsData> datas = new ArrayList<>();
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in; attachToRoot is
        // false, so the container only supplies layout parameters.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_report_form,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root returned by the base class, and the unbinder is kept for
        // onDestroyView.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);

        // Sizes the top spacer view to the value from getBarHigh.
        viewBar.getLayoutParams().height = getBarHigh();

        // Both adapters get the lists that the network callbacks later clear and refill.
        reportAdapter = new ReportAdapter(getActivity(), reportsDatas);
        gvReport.setAdapter(reportAdapter);

        adapter= new ReportFormAdapter(getActivity(), datas);
        gv.setAdapter(adapter);

        initSrl(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity)getActivity()).getMsgNum(tvNum);
                // The spinner is turned off by the network callbacks, not here.
                commonReports();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when stored login data has a non-empty id.
        if (!TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id)){
            // Reloads only when MainActivity's MAIN_TAB_ID equals the tag at index 2 of its
            // fragment tags.
            if (Constant.MAIN_TAB_ID.equals(((MainActivity)getActivity()).mFragmentTags[2])){
                ((MainActivity)getActivity()).getMsgNum(tvNum);
                commonReports();
            }
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        gvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The user id is concatenated directly onto the entry's url with no separator
                // added, so the url must already end where the id belongs.
                if(reportsDatas.get(position).type.equals("T")){
                    startActivity(new Intent(mBaseActivity,WebActivity.class).putExtra("title",reportsDatas.get(position).name).putExtra("url",reportsDatas.get(position).url+ SPUtil.getLoginData(mBaseActivity).id));
                }else {
                    startActivity(new Intent(mBaseActivity, ReportItemActivity.class).putExtra("title",reportsDatas.get(position).name).putExtra("parentId",reportsDatas.get(position).id));
                }
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(datas.get(position).type.equals("T")){
                    startActivity(new Intent(mBaseActivity,WebActivity.class).putExtra("title",datas.get(position).name).putExtra("url",datas.get(position).url+ SPUtil.getLoginData(mBaseActivity).id));
                }else {
                    startActivity(new Intent(mBaseActivity, ReportItemActivity.class).putExtra("title",datas.get(position).name).putExtra("parentId",datas.get(position).id));
                }
            }
        });
    }

    @OnClick(R.id.right_msg)
    public void onViewClicked(View view) {
        // Only right_msg is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.right_msg:
                startActivity(new Intent(mBaseActivity, MessageActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after it was hidden reloads the badge and both grids; hiding
        // does nothing.
        if (!hidden){
            ((MainActivity)getActivity()).getMsgNum(tvNum);
            commonReports();
        }
    }

    /**
     * Loads the common reports grid, then chains into getData.
     */
    private void commonReports(){
        BaseBody baseBody=new BaseBody();
        // An empty BaseBody is turned into JSON, that string is wrapped in BaseParams, and the
        // wrapper is turned into JSON again, so the sent body holds the inner JSON as a string
        // value.
        BaseParams baseParams=new BaseParams(new Gson().toJson(baseBody));
        String json=new Gson().toJson(baseParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // bindToLifecycle ends the subscription with the fragment's lifecycle; the request runs on
        // the io scheduler and the callbacks run on the main thread, where the views and adapters
        // are touched.
        IdeaApi.createRetrofit().create(IdeaApiService.class)
                .commonReports(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArrayList<CommonReportsData>>>(this) {

                    @Override
                    public void onSuccess(BasicResponse<ArrayList<CommonReportsData>> basicResponse) {
                        srl.setRefreshing(false);
                        // A null or empty result keeps the entries already shown instead of
                        // clearing the grid.
                        if(basicResponse.getResults()!=null&&basicResponse.getResults().size()>0){
                            reportsDatas.clear();
                            reportsDatas.addAll(basicResponse.getResults());
                            reportAdapter.notifyDataSetChanged();
                        }
                        // getData runs in all three outcomes, so the second grid loads even when
                        // this request fails.
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                        getData();
                    }

                    @Override
                    public void onFail(BasicResponse<ArrayList<CommonReportsData>> basicResponse) {
                        srl.setRefreshing(false);
                        super.onFail(basicResponse);
                        getData();
                    }
                });
    }

    /**
     * Builds the same double-encoded request body as commonReports and loads the second grid.
     */
    private void getData() {
        BaseBody baseBody = new BaseBody();
        Gson gson = new Gson();
        BaseParams baseParams = new BaseParams(gson.toJson(baseBody));
        String json = gson.toJson(baseParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json );
        IdeaApi.createRetrofit().create(IdeaApiService.class)
                .reports(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArrayList<ReportsData>>>(this) {

                    @Override
                    public void onSuccess(BasicResponse<ArrayList<ReportsData>> basicResponse) {
                        srl.setRefreshing(false);
                        // Unlike commonReports, this always replaces the list, so an empty result
                        // empties the grid.
                        datas.clear();
                        datas.addAll(basicResponse.getResults());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(BasicResponse<ArrayList<ReportsData>> basicResponse) {
                        super.onFail(basicResponse);
                        // Here the spinner is stopped after the base class has handled the
                        // failure; commonReports stops it first.
                        srl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so a callback arriving later must not
        // touch them.
        unbinder.unbind();
    }
}
