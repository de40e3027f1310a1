/*
 * Shows a refreshable list of news items from the Constant.ownUrl server and opens a tapped item's
 * HTML in WebActivity. getNews uses a plain Retrofit enqueue and passes the response body to
 * ResultHandler, which calls back onSuccess, onNetError or onError. The data is kept twice: datas
 * holds the full items the click handler needs, and rows holds the title/date pairs the
 * SimpleAdapter shows. Both are rebuilt together on each successful load.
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.NewsBody;
import com.dorlarix.yuntai.bean.NewsData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.net.ErrorResult;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.utils.net.ResultHandler;
import com.dorlarix.yuntaibusiness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部新闻动态
 */
public class NewsMoreActivity extends BaseActivity {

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
     * Kept in the same order and length as rows, so a tapped row's position selects its item here.
     */
    private ArrayList<NewsData.News> datas = new ArrayList<>();
    private ArrayList<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        tvTitle.setText("新闻动态");
        adapter = new SimpleAdapter(mBaseActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsData.News news = datas.get(position);
                startActivity(new Intent(mBaseActivity, WebActivity.class)
                        .putExtra("title", news.title)
                        .putExtra("html", CommonUtils.webStr(news.title, news.create_date) + news.content_html));
            }
        });
        initSrl(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNews();
            }
        });
        getNews();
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
     * 获取新闻
     */
    private void getNews() {
        NewsBody body = new NewsBody();
        // Only page 1 with 20 items is requested, so a refresh repeats the same query.
        body.currentPage = 1;
        body.pageSize = 20;
        // createRetrofit gets Constant.ownUrl here, so this request goes to a different base
        // address than the no-argument calls. The body passes through CommonUtils.getPostMap
        // before it is sent.
        IdeaApi.createRetrofit(Constant.ownUrl).create(IdeaApiService.class).getNews(CommonUtils.getPostMap(body)).enqueue(new Callback<ErrorResult<NewsData>>() {
            @Override
            public void onResponse(@NonNull Call<ErrorResult<NewsData>> call, @NonNull Response<ErrorResult<NewsData>> response) {
                // The spinner stops on any response, before ResultHandler decides between success
                // and error.
                srl.setRefreshing(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<ErrorResult<NewsData>>() {
                    @Override
                    public void onSuccess(ErrorResult<NewsData> result) {
                        datas.clear();
                        rows.clear();
                        // A null news_list leaves the screen empty, because both lists were
                        // cleared just before.
                        if (result.data.news_list != null) {
                            datas.addAll(result.data.news_list);
                        }
                        for (NewsData.News news : datas) {
                            Map<String, String> row = new HashMap<>();
                            row.put("title", news.title);
                            // create_date is shown after conversion by CommonUtils.timeStamp2Date,
                            // not as the raw value.
                            row.put("date", CommonUtils.timeStamp2Date(news.create_date));
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Network and server errors leave the current rows unchanged; only the spinner
                    // has been stopped.
                    @Override
                    public void onNetError() {
                    }

                    @Override
                    public void onError(String errorno, String msg) {
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<ErrorResult<NewsData>> call, @NonNull Throwable t) {
                // On a transport failure the list keeps its previous contents.
                srl.setRefreshing(false);
            }
        });
    }
}
