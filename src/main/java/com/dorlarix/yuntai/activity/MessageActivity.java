/*
 * Lists the user's messages with unread ones marked, and on a tap marks the message read on the
 * server before opening it in WebActivity. datas holds the message beans and rows holds the
 * title/date maps the SimpleAdapter shows; getData rebuilds both together, so row positions line
 * up with bean positions. msgRead reloads the list after opening, so the unread mark goes away
 * once the server has recorded the read. getBody wraps the JSON payload the same way for both
 * requests.
 */
package com.dorlarix.yuntai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.MsgListData;
import com.dorlarix.yuntai.bean.MsgReadData;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity {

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
    /**
     * Parallel to rows: the click handler uses a row's position to pick the bean here, so the two
     * lists must keep the same length and order.
     */
    private ArrayList<MsgListData.MsgListBean> datas = new ArrayList<>();
    /**
     * The SimpleAdapter holds this list, so it is cleared and refilled, not replaced.
     */
    private ArrayList<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        tvTitle.setText("消息");
        // simple_list_item_2 has two text lines: the "title" key goes to text1 and "date" to
        // text2.
        adapter = new SimpleAdapter(mBaseActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a message always goes through the read call first, and the message opens
                // only in that call's success callback.
                msgRead(datas.get(position));
            }
        });
        initSrl(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private RequestBody getBody(JSONObject json) {
        // The JSON object becomes a string inside BaseParams and is then Gson-encoded, so the
        // payload is a string within the outer body.
        String params = new Gson().toJson(new BaseParams(json.toString()));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    }

    /**
     * 获取消息列表
     */
    private void getData() {
        JSONObject json = new JSONObject();
        try {
            // The stored login's id limits the list to the current user.
            json.put("id", SPUtil.getLoginData(this).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IdeaApi.createRetrofit().create(IdeaApiService.class).msgList(getBody(json))
                .compose(this.<BasicResponse<MsgListData>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgListData>>(MessageActivity.this) {

                    @Override
                    public void onSuccess(BasicResponse<MsgListData> data) {
                        srl.setRefreshing(false);
                        // Both lists are cleared first, so a null result or null list leaves an
                        // empty screen instead of old rows.
                        datas.clear();
                        rows.clear();
                        if (data.getResults() != null && data.getResults().list != null) {
                            datas.addAll(data.getResults().list);
                        }
                        for (MsgListData.MsgListBean bean : datas) {
                            Map<String, String> row = new HashMap<>();
                            // Example: a bean with isRead "0" and title "Notice" shows "[未读]
                            // Notice"; any other isRead value, including null, shows the plain
                            // title.
                            row.put("title", ("0".equals(bean.isRead) ? "[未读] " : "") + bean.title);
                            row.put("date", bean.sendDate);
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void onFail(BasicResponse<MsgListData> data) {
                        super.onFail(data);
                        srl.setRefreshing(false);
                    }
                });
    }

    /**
     * 标记已读后打开消息
     */
    private void msgRead(final MsgListData.MsgListBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", SPUtil.getLoginData(this).id);
            json.put("msgId", bean.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IdeaApi.createRetrofit().create(IdeaApiService.class).msgRead(getBody(json))
                .compose(this.<BasicResponse<MsgReadData>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgReadData>>(MessageActivity.this) {

                    @Override
                    public void onSuccess(BasicResponse<MsgReadData> data) {
                        // If url is empty or null, the message content is passed as html;
                        // otherwise WebActivity gets the url.
                        Intent intent = new Intent(mBaseActivity, WebActivity.class).putExtra("title", bean.title);
                        if (TextUtils.isEmpty(bean.url)) {
                            intent.putExtra("html", bean.content);
                        } else {
                            intent.putExtra("url", bean.url);
                        }
                        startActivity(intent);
                        // Reloads the list so the tapped message loses its unread mark; this runs
                        // right after startActivity, while WebActivity is coming to the front.
                        getData();
                    }
                });
    }
}
