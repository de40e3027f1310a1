/*
 * Builds common-report rows by passing each item's name and unread count to
 * ReportFormAdapter.getReportView, so both report lists share one row layout and one badge rule.
 */
package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorlarix.yuntai.bean.CommonReportsData;

import java.util.ArrayList;

/**
 * 常用报表
 */
public class ReportAdapter extends BaseListAdapter<CommonReportsData> {
    public ReportAdapter(Context context, ArrayList<CommonReportsData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ReportFormAdapter.getReportView(context, convertView, parent, list.get(position).name, list.get(position).unreads);
    }
}
