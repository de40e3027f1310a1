/*
 * Serves pager pages from a caller-supplied fragment list, one fragment per index; a null list
 * yields no pages.
 */
package com.dorlarix.yuntai.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlarix.yuntai.base.BaseFragment;

import java.util.ArrayList;

public class NewsAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> fragmentList;

    public NewsAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Indexes the list directly, so positions must stay below getCount.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }
}
