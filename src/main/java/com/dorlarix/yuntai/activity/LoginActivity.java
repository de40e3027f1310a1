/*
 * Collects an account and password, checks that both are non-empty after trimming, and posts them
 * as JSON to the login endpoint. The credentials are first built as a JSON string, wrapped in
 * BaseParams and serialized again by Gson. The RxJava call runs on the io scheduler, reports on
 * the main thread and is bound to the activity's lifecycle. On success the login data and the
 * account are saved, a MessageEvent is posted, and MainActivity replaces this screen.
 */
package com.dorlarix.yuntai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.common.Constant;
import com.dorlarix.yuntai.common.MessageEvent;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Account is checked before password, so when both are empty only the account prompt
        // appears.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            login(account, password);
        }
    }

    private void login(final String account, final String password) {
        JSONObject json = new JSONObject();
        try {
            json.put("account", account);
            json.put("passWord", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: account a and password b become {"account":"a","passWord":"b"}, which is handed
        // to BaseParams as one string before Gson serializes the wrapper into the request body.
        BaseParams baseParams = new BaseParams(json.toString());
        String params = new Gson().toJson(baseParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        // The dialog is hidden in each of the three callbacks below, because DefaultObserver only
        // shows and hides a dialog when it is built with a fragment.
        showDialog();
        IdeaApi.createRetrofit().create(IdeaApiService.class).login(requestBody)
                .compose(this.<BasicResponse<LoginData>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<LoginData>>(LoginActivity.this) {

                    @Override
                    public void onSuccess(BasicResponse<LoginData> data) {
                        hideDialog();
                        // Only the account is stored beside the login data; the password is never
                        // written.
                        SPUtil.saveLoginData(mBaseActivity, data.getResults());
                        SPUtil.putString(mBaseActivity, "account", account);
                        // Posted after saving, so a subscriber that reacts to UPDATE_MINE_UI by
                        // reading SPUtil sees the new login.
                        EventBus.getDefault().post(new MessageEvent(Constant.UPDATE_MINE_UI));
                        startActivity(new Intent(mBaseActivity, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super shows the network-failure toast; this override only adds hiding
                        // the dialog.
                        super.onError(e);
                        hideDialog();
                    }

                    @Override
                    public void onFail(BasicResponse<LoginData> data) {
                        // super toasts the server's message, so a rejected login keeps the user on
                        // this screen with that text.
                        super.onFail(data);
                        hideDialog();
                    }
                });
    }
}
