/*
 * Base RxJava observer for app-api responses: onNext sends a response with code 0 to onSuccess and
 * any other code to onFail, which by default toasts the response message, while onError toasts a
 * fixed network message. Only when it is built with a fragment does it show that fragment's dialog
 * on subscribe and hide it on a result or an error.
 */
package com.dorlarix.yuntai.utils.net;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.base.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理 app-api 的返回：成功 onSuccess，失败 onFail，网络异常 onError
 */
public abstract class DefaultObserver<T extends BasicResponse> implements Observer<T> {
    private BaseActivity activity;
    private BaseFragment fragment;

    public DefaultObserver(BaseActivity activity) {
        this.activity = activity;
    }

    public DefaultObserver(BaseFragment fragment) {
        this.fragment = fragment;
        // The activity is taken from the fragment so that onError and onFail can still toast
        // through it.
        this.activity = (BaseActivity) fragment.getActivity();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (fragment != null) {
            fragment.showDialog(true);
        }
    }

    @Override
    public void onNext(T response) {
        closeDialog();
        if (response.code == 0) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        closeDialog();
        activity.showToast("网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    private void closeDialog() {
        if (fragment != null) {
            fragment.hideDialog();
        }
    }

    public abstract void onSuccess(T response);

    public void onFail(T response) {
        activity.showToast(response.message);
    }
}
