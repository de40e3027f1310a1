package com.dorlarix.yuntai.activity;

import android.widget.TextView;

import com.dorlarix.yuntai.base.BaseActivity;

public class MainActivity extends BaseActivity {
    public String[] mFragmentTags = {"home", "office", "report", "mine"};

    public void getMsgNum(TextView tvNum) {
    }
}
