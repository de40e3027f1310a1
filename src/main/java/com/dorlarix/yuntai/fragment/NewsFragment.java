package com.dorlarix.yuntai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlarix.yuntai.base.BaseFragment;

public class NewsFragment extends BaseFragment {
    public NewsFragment(String img, String title, String date, String html) {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }
}
