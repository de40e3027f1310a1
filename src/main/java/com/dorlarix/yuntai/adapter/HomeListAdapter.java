package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlarix.yuntai.bean.BooksListData;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {
    public HomeListAdapter(Context context, ArrayList<BooksListData> list) {
    }
    public int getCount() { return 0; }
    public Object getItem(int p) { return null; }
    public long getItemId(int p) { return p; }
    public View getView(int p, View v, ViewGroup g) { return null; }
}
