package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlarix.yuntai.bean.CommonReportsData;

import java.util.ArrayList;

/**
 * 常用报表
 */
public class ReportAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommonReportsData> list;

    public ReportAdapter(Context context, ArrayList<CommonReportsData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommonReportsData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ReportFormAdapter.getReportView(context, convertView, parent, list.get(position).name, list.get(position).unreads);
    }
}
