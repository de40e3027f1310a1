/*
 * Base fragment whose subclasses supply the view through createView and then get getIntentData,
 * initViews and addListeners called in that order from onViewCreated, after the host activity is
 * cached. A ButterKnife unbinder, if a subclass stores one, is released in onDestroyView, and
 * dialog and toast calls are passed to the host BaseActivity.
 */
package com.dorlarix.yuntai.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 基础fragment 一些公共方法
 */

public abstract class BaseFragment extends RxFragment {

    protected BaseActivity mBaseActivity;
    /**
     * Set by subclasses that bind views; onDestroyView releases it.
     */
    public Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mBaseActivity = (BaseActivity) getActivity();
        getIntentData();
        initViews(view);
        addListeners();
    }

    protected void getIntentData() {

    }

    protected void initViews(View view) {
    }

    protected void addListeners() {

    }

    public void initSrl(SwipeRefreshLayout srl) {
        srl.setSize(SwipeRefreshLayout.DEFAULT);
        srl.setProgressViewOffset(true, 0, 50);
        srl.setProgressViewEndTarget(true, 180);
        srl.setColorSchemeColors(Color.parseColor("#999999"), Color.parseColor("#3a6ee2"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showDialog(boolean cancelable) {
        // Any exception, such as a null activity after detaching, is swallowed so the call does
        // nothing.
        try {
            ((BaseActivity) getActivity()).showDialog();
        } catch (Exception e) {

        }
    }

    // 关闭加载框
    public void hideDialog() {
        try {
            ((BaseActivity) getActivity()).hideDialog();
        } catch (Exception e) {

        }
    }


    /**
     * Unlike the dialog helpers this is not guarded, so it throws when the fragment has no
     * activity.
     */
    public void showToast(String str) {
        ((BaseActivity) getActivity()).showToast(str);
    }

    public int getBarHigh() {
        // Same lookup as BaseActivity.getBarHigh, with -1 when the dimension is absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return -1;
    }

}
