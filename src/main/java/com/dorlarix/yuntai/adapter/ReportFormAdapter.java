/*
 * Builds all-report rows. The shared getReportView makes the row both for this adapter and for
 * ReportAdapter, and inflates item_report only when no recycled view is passed in.
 */
package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlarix.yuntai.bean.ReportsData;
import com.dorlarix.yuntaibusiness.R;

import java.util.ArrayList;

/**
 * 全部报表
 */
public class ReportFormAdapter extends BaseListAdapter<ReportsData> {
    public ReportFormAdapter(Context context, ArrayList<ReportsData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getReportView(context, convertView, parent, list.get(position).name, list.get(position).unreads);
    }

    /**
     * 报表名称和未读数
     */
    static View getReportView(Context context, View convertView, ViewGroup parent, String name, Object unreads) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(name);
        TextView tvNum = convertView.findViewById(R.id.tv_num);
        // unreads can be any object and is tested by its String.valueOf text. Null or Integer 0
        // hides the badge and 5 shows "5", but Double 0.0 gives "0.0" and still shows. Visibility
        // is set in both branches so that recycled rows reset.
        if (unreads != null && !"0".equals(String.valueOf(unreads))) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(unreads));
        } else {
            tvNum.setVisibility(View.GONE);
        }
        return convertView;
    }
}
