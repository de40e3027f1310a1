/*
 * Lists the approval tasks pending for the logged-in user, fetched from the Constant.oa_Url
 * server, and opens a tapped task's detail page in WebActivity. getAPPTaskList sends a
 * command-style body carrying the user's oa login, and through ResultHandler refills datas in
 * place for ProcessAdapter. The click handler builds the detail address from
 * Constant.yuanQiao_Url, the task's requestid and the user's id, so it relies on datas matching
 * the adapter's positions.
 */
package com.dorlarix.yuntai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.adapter.ProcessAdapter;
import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.GetAPPTaskListBody;
import com.dorlarix.yuntai.bean.GetAPPTaskListData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.ErrorResult;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.utils.net.ResultHandler;
import com.dorlarix.yuntaibusiness.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部待审批流程
 */
public class ProcessMoreActivity extends BaseActivity {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private ProcessAdapter adapter;
    /**
     * The adapter wraps this same list, so it is refilled in place.
     */
    private ArrayList<GetAPPTaskListData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        tvTitle.setText("待审批流程");
        adapter = new ProcessAdapter(mBaseActivity, datas);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetAPPTaskListData data = datas.get(position);
                startActivity(new Intent(mBaseActivity, WebActivity.class)
                        .putExtra("title", data.requestName)
                        .putExtra("url", Constant.yuanQiao_Url + "a46138a1bd8d467780e7cc90f5461949?detailid=" + data.requestid + "&code=" + SPUtil.getLoginData(mBaseActivity).id));
            }
        });
        initSrl(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAPPTaskList();
            }
        });
        getAPPTaskList();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 获取待审批流程
     */
    private void getAPPTaskList() {
        GetAPPTaskListBody body = new GetAPPTaskListBody();
        // cmd names the server operation; type 0 and an empty userid are sent as they are, and
        // loginid, taken from the stored login's oa field, identifies the user.
        body.cmd = "getAPPTaskList";
        body.type = 0;
        body.userid = "";
        body.loginid = SPUtil.getLoginData(mBaseActivity).oa;
        IdeaApi.createRetrofit(Constant.oa_Url).create(IdeaApiService.class).getAPPTaskList(CommonUtils.getPostMap(body)).enqueue(new Callback<ErrorResult<ArrayList<GetAPPTaskListData>>>() {
            @Override
            public void onResponse(@NonNull Call<ErrorResult<ArrayList<GetAPPTaskListData>>> call, @NonNull Response<ErrorResult<ArrayList<GetAPPTaskListData>>> response) {
                // The spinner stops on every HTTP response, before the result is sorted into
                // success or error.
                srl.setRefreshing(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<ErrorResult<ArrayList<GetAPPTaskListData>>>() {
                    @Override
                    public void onSuccess(ErrorResult<ArrayList<GetAPPTaskListData>> result) {
                        datas.clear();
                        // A null data list leaves the screen empty, because datas was already
                        // cleared.
                        if (result.data != null) {
                            datas.addAll(result.data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Both error callbacks leave the existing rows in place.
                    @Override
                    public void onNetError() {
                    }

                    @Override
                    public void onError(String errorno, String msg) {
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<ErrorResult<ArrayList<GetAPPTaskListData>>> call, @NonNull Throwable t) {
                // On a network failure the previous list stays.
                srl.setRefreshing(false);
            }
        });
    }
}
