/*
 * One page of the office screen's news carousel: it shows an image, title and date, and a tap
 * opens WebActivity with the title and HTML. The four values are held in fields and also stored as
 * a string array in the arguments, so a fragment rebuilt through the empty constructor gets them
 * back in getIntentData. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.dorlarix.yuntai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorlarix.yuntai.activity.WebActivity;
import com.dorlarix.yuntai.base.BaseFragment;
import com.dorlarix.yuntaibusiness.R;

/**
 * 办公页新闻轮播的一页
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends BaseFragment {

    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private Unbinder unbinder;
    private String img;
    private String title;
    private String date;
    private String html;

    public NewsFragment() {
    }

    public NewsFragment(String img, String title, String date, String html) {
        this.img = img;
        this.title = title;
        this.date = date;
        this.html = html;
        setArguments(new Bundle());
        // The array order is fixed as image, title, date, html at indexes 0 to 3, and
        // getIntentData reads the same positions.
        getArguments().putStringArray("news", new String[]{img, title, date, html});
    }

    //重建时从 arguments 取回新闻
    @Override
    protected void getIntentData() {
        String[] news = getArguments().getStringArray("news");
        img = news[0];
        title = news[1];
        date = news[2];
        html = news[3];
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the activity's inflater rather than the one passed in, with
        // attachToRoot false so the container adds the view itself.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_news, container, false);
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
        tvTitle.setText(title);
        tvDate.setText(date);
        // DiskCacheStrategy.RESOURCE keeps only the decoded image on disk, and the placeholder
        // stays visible until loading finishes.
        Glide.with(getActivity())
                .asBitmap()
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_home_tag1)
                .into(iv);
    }

    @OnClick(R.id.ll_news)
    public void onViewClicked(View view) {
        startActivity(new Intent(mBaseActivity, WebActivity.class).putExtra("title", title).putExtra("html", html));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }
}
