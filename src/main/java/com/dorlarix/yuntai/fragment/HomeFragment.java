/*
 * Home tab screen with an auto-scrolling image carousel, a store map and the newest entry from a
 * book list. getData posts to the project endpoint, rebuilds the carousel from a
 * semicolon-separated URL string and restarts the timer, then chains getBookList, whose first
 * result fills the bottom card and is kept for the news click. The carousel wraps by holding a
 * copy of the last image at index 0 and a copy of the first at the end, so the real pages are 1 to
 * size-2, and both timeHandler and the page listener map the copies back onto real pages. Data
 * loads on resume (only when the home tab is current), on un-hide and on pull-to-refresh; the
 * timer stops on pause and when hidden.
 */
package com.dorlarix.yuntai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlarix.yuntai.activity.FileActivity;
import com.dorlarix.yuntai.activity.HomeListActivity;
import com.dorlarix.yuntai.activity.LoginActivity;
import com.dorlarix.yuntai.activity.MainActivity;
import com.dorlarix.yuntai.activity.MessageActivity;
import com.dorlarix.yuntai.adapter.NewsAdapter;
import com.dorlarix.yuntai.base.BaseFragment;
import com.dorlarix.yuntai.bean.BooksListData;
import com.dorlarix.yuntai.bean.ProjectData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.BaseParams;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.view.ResizableImageView;
import com.dorlarix.yuntaibusiness.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class HomeFragment extends BaseFragment
{
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_bar2)
    View viewBar2;
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag2)
    ImageView ivTag2;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_bottom)
    LinearLayout homeBottom;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.iv_company)
    ResizableImageView ivCompany;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;


    /**
     * Adapter over fragmentList; notified after each rebuild in getData.
     */
    private NewsAdapter picAdapter;
    /**
     * Carousel pages in wrapped order: copy of last, real pages 1 to n, copy of first, so with n
     * real images the size is n+2.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Auto-scroll interval in milliseconds between timer messages.
     */
    private int delay=5000;
    /**
     * Index of the displayed carousel page; starts at 1, the first real page, because index 0
     * holds the wrap copy.
     */
    private int currentPos=1;
    /**
     * First entry of the latest book list response; it stays null until getBookList succeeds, and
     * until then the news click opens nothing.
     */
    private BooksListData booksListData;
    /**
     * Self-reposting timer: each message advances one page and schedules the next after delay, so
     * only one message chain should be live, and callers remove pending messages before posting
     * again.
     */
    Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentPos++;
            // Stepping past the last real page wraps to the first. Example with 3 images (size 5):
            // from 3 the step gives 4, and 4 >= 4 resets it to 1.
            if(currentPos>=fragmentList.size()-1){
                currentPos=1;
            }else if(currentPos==0){
                currentPos=fragmentList.size()-2;
            }

                vp.setCurrentItem(currentPos);
                timeHandler.sendEmptyMessageDelayed(0,delay);

        }
    };

    /**
     * Inflates the home layout without attaching it; the container adds it.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_home,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Views are bound after the base class creates the root, and the Unbinder is kept for
       // onDestroyView.
       View view= super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected void initViews(View rootView)
    {
        super.initViews(rootView);
        // The spacers in both the expanded and the collapsed bar take the height returned by
        // getBarHigh.
        viewBar.getLayoutParams().height=getBarHigh();
        viewBar2.getLayoutParams().height=getBarHigh();
        FragmentManager fm = getChildFragmentManager();
        picAdapter = new NewsAdapter(fm,fragmentList);
        vp.setAdapter(picAdapter);
        // Keeps up to three pages on each side alive, so swiping between neighbours does not
        // recreate the image fragments.
        vp.setOffscreenPageLimit(3);
        initSrl(srl);
        // Pull-to-refresh reloads the message count and the carousel; getData's callbacks stop the
        // spinner on success, error or failure.
        srl.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity)getActivity()).getMsgNum(tvNum);
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the stored current tab id matches MainActivity's first tag, which marks
        // the home tab.
        if (Constant.MAIN_TAB_ID.equals(((MainActivity)getActivity()).mFragmentTags[0])){
            getData();
            ((MainActivity)getActivity()).getMsgNum(tvNum);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll; it restarts only when a later getData succeeds.
        timeHandler.removeMessages(0);
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    protected void addListeners() {
        super.addListeners();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded: image background, only the
                // first tag icon, and no collapsed spacer.
                if(verticalOffset==0){
                    appBarLayout.setBackground(getResources().getDrawable(R.mipmap.ic_home_top));

                    ivTag1.setVisibility(View.VISIBLE);
                    ivTag1.setImageAlpha(255);

                    viewBar2.setVisibility(View.GONE);
                    ivTag2.setVisibility(View.INVISIBLE);
                }else if(Math.abs(verticalOffset)==appBarLayout.getTotalScrollRange()){
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));

                    ivTag1.setVisibility(View.GONE);

                    viewBar2.setVisibility(View.VISIBLE);
                    ivTag2.setVisibility(View.VISIBLE);
                    ivTag2.setImageAlpha(255);

                }
                else {
                    // In between, the two icons cross-fade by scroll percentage. Example: range
                    // 200 and offset -50 give 25, so ivTag1 gets alpha 75*255/100 = 191 and ivTag2
                    // gets 25*255/100 = 63 (integer division).
                    int precent=Math.abs(verticalOffset)*100/(appBarLayout.getTotalScrollRange());

                    ivTag1.setImageAlpha((100-precent)*255/100);
                    ivTag2.setImageAlpha(precent*255/100);

                }
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Landing on a wrap copy jumps to the real page it mirrors. With 3 images (size
                // 5), selecting 4 jumps to 1 and selecting 0 jumps to 3. Updating currentPos also
                // makes the timer carry on from the page the user chose.
                if(position>=fragmentList.size()-1){
                    position=1;
                }else if(position==0){
                    position=fragmentList.size()-2;
                }
                currentPos=position;

                    vp.setCurrentItem(currentPos);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_right, R.id.ll_more, R.id.ll_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                startActivity(new Intent(mBaseActivity, MessageActivity.class));
                break;
            case R.id.ll_more:
                // Opening the full list needs a stored login id; an empty id sends the user to
                // login instead.
                if(TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id)){
                    startActivity(new Intent(mBaseActivity, LoginActivity.class));
                }else {
                    startActivity(new Intent(mBaseActivity, HomeListActivity.class));
                }
                break;
            case R.id.ll_news:
                if(TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id)){
                    startActivity(new Intent(mBaseActivity, LoginActivity.class));
                }else {
                  // Opens the viewer with the first book's title and PDF URL.
                  if(booksListData!=null){
                      startActivity(new Intent(mBaseActivity, FileActivity.class).putExtra("title",booksListData.title).putExtra("url",booksListData.urlPdf));

                  }
                }
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the data and the message count; hiding stops the timer so it
        // does not scroll an off-screen pager.
        if(!hidden){
            getData();
            ((MainActivity)getActivity()).getMsgNum(tvNum);
        }else {
            timeHandler.removeMessages(0);

        }

    }

    private void getData() {
        // The project request sends an empty JSON object wrapped in BaseParams, serialized by Gson
        // into a UTF-8 JSON body.
        BaseParams params = new BaseParams("{}");
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Retrofit retrofit = IdeaApi.createRetrofit();
        IdeaApiService service = retrofit.create(IdeaApiService.class);
        service.project(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ProjectData>>(HomeFragment.this) {
                    @Override
                    public void onSuccess(BasicResponse<ProjectData> response) {
                        srl.setRefreshing(false);
                        // The carousel is rebuilt only when mainPicUrl is non-empty; otherwise the
                        // existing pages and timer are left as they are.
                        if (!TextUtils.isEmpty(response.getResults().mainPicUrl)) {
                            fragmentList.clear();
                            // Splits on ';' and skips empty segments, so "a;;b;" yields two pages.
                            String[] split = response.getResults().mainPicUrl.split(";");
                            for (int i = 0; i < split.length; i++) {
                                if(!TextUtils.isEmpty(split[i])){
                                    fragmentList.add(new ImageViewFragment(split[i]));
                                }
                            }
                            //添加前后自动滚动
                            String urlBegin=((ImageViewFragment)fragmentList. get(0)).getUrl();
                            // urlBegin and urlEnd are read before the inserts, so index 0 gets the
                            // last real image and the tail gets the first.
                            String urlEnd=((ImageViewFragment)fragmentList.get(fragmentList.size()-1)).getUrl();
                            fragmentList.add(0,new ImageViewFragment(urlEnd));
                            fragmentList.add(new ImageViewFragment(urlBegin));

                            picAdapter.notifyDataSetChanged();
                            // A shorter new list can leave currentPos on a copy or past the end,
                            // so it is reset to the first real page. Example: old position 4 with
                            // 2 new images (size 4) becomes 1.
                            if(currentPos>=fragmentList.size()-1){
                                currentPos=1;
                            }

                            vp.setCurrentItem(currentPos);
                            // Removing queued messages before posting keeps a single timer chain
                            // after repeated refreshes.
                            timeHandler.removeMessages(0);
                            timeHandler.sendEmptyMessageDelayed(0,delay);
                        }

                        // The store map loads on every successful response, with a placeholder
                        // shown until it arrives, and the book list is requested only after the
                        // project request succeeds.
                        Glide.with(getActivity()).asBitmap().placeholder(R.mipmap.ic_home_map).load(response.getResults().storeMapUrl).into(map);
                        getBookList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void onFail(BasicResponse<ProjectData> response) {
                        super.onFail(response);
                        srl.setRefreshing(false);
                    }
                });
    }
    private void getBookList() {
        JSONObject jsonObject=new JSONObject();
        try {
            // Asks for type "1", page 1 and up to 10 books; only the first result is used.
            jsonObject.put("type","1");
            jsonObject.put("limit",10);
            jsonObject.put("page",1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseParams params = new BaseParams(jsonObject.toString());
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Retrofit retrofit = IdeaApi.createRetrofit();
        IdeaApiService service = retrofit.create(IdeaApiService.class);
        service.booksList(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArrayList<BooksListData>>>(HomeFragment.this) {
                    @Override
                    public void onSuccess(BasicResponse<ArrayList<BooksListData>> response) {
                        // Null or empty results leave the bottom card and booksListData unchanged.
                        if(response.getResults()!=null&&response.getResults().size()>0){
                            booksListData=response.getResults().get(0);
                            if (!TextUtils.isEmpty(booksListData.urlImage)) {
                                iv.setVisibility(View.VISIBLE);
                                Glide.with(mBaseActivity).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(booksListData.urlImage).into(iv);
                            }else {
                                // INVISIBLE rather than GONE keeps the image's space in the
                                // layout.
                                iv.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(booksListData.titleImage)) {
                                iv2.setVisibility(View.VISIBLE);
                                Glide.with(mBaseActivity).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(booksListData.titleImage).into(iv2);
                            }else {
                                iv2.setVisibility(View.INVISIBLE);
                            }
                            tv1.setText(booksListData.title);
                            // A present publish date is shown after passing through
                            // CommonUtils.delHHmmss; otherwise tv3 keeps its previous text.
                            if (!TextUtils.isEmpty(booksListData.publishDate)) {
                                tv3.setText("发布时间 "+ CommonUtils.delHHmmss(booksListData.publishDate));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(BasicResponse<ArrayList<BooksListData>> response) {
                        super.onFail(response);
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
