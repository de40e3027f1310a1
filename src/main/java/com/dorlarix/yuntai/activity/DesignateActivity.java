package com.dorlarix.yuntai.activity;

import com.dorlarix.yuntai.base.BaseActivity;

public class DesignateActivity extends BaseActivity {
}
