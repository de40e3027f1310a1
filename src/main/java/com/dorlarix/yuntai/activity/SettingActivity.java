/*
 * Shows the settings screen with the app version, and handles back and logout clicks.
 * ButterKnife.bind must run before setBarHigh and the text calls, because they use the bound
 * fields. Logout writes an empty LoginData over the stored one, calls MyApplication's finish and
 * then starts LoginActivity.
 */
package com.dorlarix.yuntai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.MyApplication;
import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntaibusiness.R;

/**
 * 设置：版本号和退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        tvTitle.setText("设置");
        // The version name is appended after a fixed label, so a version name of 1.2 shows as 当前版本
        // 1.2.
        tvVersion.setText("当前版本 " + CommonUtils.getVersionName(this));
    }

    @OnClick({R.id.back, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_logout:
                //清除登录信息，关闭所有页面后重新登录
                SPUtil.saveLoginData(this, new LoginData());
                MyApplication.getInstance().finish();
                startActivity(new Intent(mBaseActivity, LoginActivity.class));
                break;
        }
    }
}
