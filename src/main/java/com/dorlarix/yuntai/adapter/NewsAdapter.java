package com.dorlarix.yuntai.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlarix.yuntai.base.BaseFragment;

import java.util.ArrayList;

public class NewsAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> fragmentdata;

    public NewsAdapter(FragmentManager fm, ArrayList<BaseFragment> fragDatas) {
        super(fm);
        fragmentdata = fragDatas;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragmentdata.get(position);
    }

    @Override
    public int getCount() {
        return fragmentdata != null ? fragmentdata.size() : 0;
    }
}
