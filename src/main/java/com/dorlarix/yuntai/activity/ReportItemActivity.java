/*
 * Shows the reports under one category in a grid and lets the user drill down: an entry of type
 * "T" opens in WebActivity, and any other entry opens another ReportItemActivity for that entry's
 * children. The category comes from the "parentId" extra, which getData sends with the user's id,
 * and the title comes from the "title" extra. There is no refresh control, so each instance loads
 * its data once, in onCreate.
 */
package com.dorlarix.yuntai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.adapter.ReportFormAdapter;
import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.ReportsData;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一报表分类下的报表
 */
public class ReportItemActivity extends BaseActivity {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv)
    GridView gv;
    private ReportFormAdapter adapter;
    /**
     * Shared with ReportFormAdapter and refilled in place on each load.
     */
    private ArrayList<ReportsData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_item);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        // The title extra comes from whichever screen opened this one, including this class itself
        // on drill-down.
        tvTitle.setText(getIntent().getStringExtra("title"));
        adapter = new ReportFormAdapter(mBaseActivity, datas);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type is compared with equals on the item's value, so every item must have a
                // non-null type.
                if (datas.get(position).type.equals("T")) {
                    // The web address is the item's url with the user's id appended directly; for
                    // example, a url ending in "id=" and the id "u1" give an address ending in
                    // "id=u1".
                    startActivity(new Intent(mBaseActivity, WebActivity.class).putExtra("title", datas.get(position).name).putExtra("url", datas.get(position).url + SPUtil.getLoginData(mBaseActivity).id));
                } else {
                    // Drill-down reuses this class, passing the item's name as the title and its
                    // id as parentId, so each level is a new activity on the back stack.
                    startActivity(new Intent(mBaseActivity, ReportItemActivity.class).putExtra("title", datas.get(position).name).putExtra("parentId", datas.get(position).id));
                }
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

    /**
     * 获取该分类下的报表
     */
    private void getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", SPUtil.getLoginData(this).id);
            // If the caller supplied no parentId extra, getStringExtra returns null, and
            // JSONObject.put with a null value removes the key, so parentId is not sent.
            json.put("parentId", getIntent().getStringExtra("parentId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string goes inside BaseParams, which Gson serializes as the request body.
        String params = new Gson().toJson(new BaseParams(json.toString()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        IdeaApi.createRetrofit().create(IdeaApiService.class).reports(requestBody)
                .compose(this.<BasicResponse<ArrayList<ReportsData>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArrayList<ReportsData>>>(ReportItemActivity.this) {

                    @Override
                    public void onSuccess(BasicResponse<ArrayList<ReportsData>> data) {
                        // The list is cleared before the null check, so a null result empties the
                        // grid instead of keeping the old items.
                        datas.clear();
                        if (data.getResults() != null) {
                            datas.addAll(data.getResults());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
