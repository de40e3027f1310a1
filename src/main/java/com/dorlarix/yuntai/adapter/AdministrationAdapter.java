package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlarix.yuntai.bean.AdministrationBean;

import java.util.ArrayList;

public class AdministrationAdapter extends BaseAdapter {
    public AdministrationAdapter(Context context, ArrayList<AdministrationBean> list) {
    }
    public int getCount() { return 0; }
    public Object getItem(int p) { return null; }
    public long getItemId(int p) { return p; }
    public View getView(int p, View v, ViewGroup g) { return null; }
}
