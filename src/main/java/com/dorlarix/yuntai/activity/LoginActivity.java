package com.dorlarix.yuntai.activity;

import com.dorlarix.yuntai.base.BaseActivity;

public class LoginActivity extends BaseActivity {
}
