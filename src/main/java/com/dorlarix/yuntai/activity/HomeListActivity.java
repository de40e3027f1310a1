/*
 * Shows a paged list of books fetched from the backend and opens the tapped item's PDF in
 * FileActivity. getNews posts a JSON body for the page held in currentPage, ten items per page,
 * and its observer either replaces the list (page 1) or appends to it. Stopping a scroll with the
 * last row visible advances currentPage and loads again, while pull-to-refresh goes back to page
 * 1. refreshData gates paging so that only one load-more runs until a response shows more pages
 * exist.
 */
package com.dorlarix.yuntai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.adapter.HomeListAdapter;
import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.BooksListData;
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

public class HomeListActivity extends BaseActivity {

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
    private HomeListAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private ArrayList<BooksListData> datas = new ArrayList<>();
    /**
     * 1-based page index sent as "page"; it is raised before a load-more request and lowered again
     * if that request errors.
     */
    private int currentPage = 1;
    /**
     * True when another page may be loaded; cleared as soon as a load-more starts and set again
     * only by a response showing more items or by the error rollback.
     */
    private boolean refreshData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        tvTitle.setText("《云思》专栏");
        adapter = new HomeListAdapter(mBaseActivity, datas);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped book's title and PDF URL as the extras FileActivity starts
                // with.
                startActivity(new Intent(mBaseActivity, FileActivity.class)
                        .putExtra("title", datas.get(position).title)
                        .putExtra("url", datas.get(position).urlPdf));
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading is triggered only once scrolling stops with the last item visible, not
                // on every scroll frame, which is why onScroll is left empty.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == datas.size() - 1) {
                        if (refreshData) {
                            // Clearing the flag before the request blocks repeat loads from
                            // further idle events until the response decides.
                            refreshData = false;
                            currentPage++;
                            getNews();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first page loads immediately with currentPage at 1.
        getNews();
        initSrl(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so onSuccess clears datas before adding
                // the fresh results.
                currentPage = 1;
                getNews();
            }
        });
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
     * 获取文章
     */
    private void getNews() {
        // The body is JSON holding type, limit and page, wrapped in BaseParams and serialized by
        // Gson; the limit of 10 must match the 10 used in the page check in onSuccess.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "1");
            json.put("limit", 10);
            json.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseParams baseParams = new BaseParams(json.toString());
        String params = new Gson().toJson(baseParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        // bindToLifecycle ties the request to the activity's lifecycle; the call runs on the io
        // scheduler and the callbacks run on the main thread, so they may touch views directly.
        IdeaApi.createRetrofit().create(IdeaApiService.class).booksList(requestBody)
                .compose(this.<BasicResponse<ArrayList<BooksListData>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArrayList<BooksListData>>>(HomeListActivity.this) {

                    @Override
                    public void onSuccess(BasicResponse<ArrayList<BooksListData>> data) {
                        srl.setRefreshing(false);
                        if (data.getResults() != null && data.getResults().size() > 0) {

                            // More pages exist while the total count exceeds the items loaded so
                            // far, e.g. count 25 on page 2 gives 25 > 20 and keeps paging on,
                            // while page 3 gives 25 > 30, which is false and stops it.
                            if (data.count > currentPage * 10) {
                                refreshData = true;
                            } else {
                                refreshData = false;
                            }

                            // Page 1 replaces the list; later pages append.
                            if (currentPage == 1) {
                                datas.clear();
                            }
                            datas.addAll(data.getResults());
                            adapter.notifyDataSetChanged();
                        } else if (currentPage == 1) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                        //加载更多失败时退回页码，可再次加载
                        if (currentPage > 1) {
                            currentPage--;
                            refreshData = true;
                        }

                    }

                    @Override
                    public void onFail(BasicResponse<ArrayList<BooksListData>> data) {
                        // onFail only stops the spinner; currentPage and refreshData are left as
                        // they were.
                        super.onFail(data);
                        srl.setRefreshing(false);

                    }

                });
    }
}
