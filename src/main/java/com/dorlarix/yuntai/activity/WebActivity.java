/*
 * Opens a web page or shows an HTML string, with the screen title taken from the launching intent.
 * When the intent has an html extra, that string is loaded as UTF-8 text/html and any url extra is
 * ignored. Otherwise the url extra is loaded.
 */
package com.dorlarix.yuntai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntaibusiness.R;

/**
 * 网页：传 url 打开链接，传 html 显示网页内容
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        // A missing title extra gives null, which leaves the title text empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//链接在本页面内打开
        if (getIntent().hasExtra("html")) {
            // Because the base URL is null, relative links and resources in the HTML resolve
            // against about:blank.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
