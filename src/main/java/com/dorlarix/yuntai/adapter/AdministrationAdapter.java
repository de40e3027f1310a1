/*
 * Fills each office-entry row with the bean's image resource, title, note and a count badge. It
 * reuses the row view passed in and inflates item_administration only when none is given.
 */
package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlarix.yuntai.bean.AdministrationBean;
import com.dorlarix.yuntaibusiness.R;

import java.util.ArrayList;

/**
 * 行政办公入口
 */
public class AdministrationAdapter extends BaseListAdapter<AdministrationBean> {
    public AdministrationAdapter(Context context, ArrayList<AdministrationBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_administration, parent, false);
        }
        AdministrationBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv)).setImageResource(bean.img);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_note)).setText(bean.note);
        TextView tvNum = convertView.findViewById(R.id.tv_num);
        // The badge shows only for a non-empty num that is not exactly the string "0". For
        // example, "3" shows, null, "" and "0" hide, and "00" still shows.
        if (!TextUtils.isEmpty(bean.num) && !bean.num.equals("0")) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(bean.num);
        } else {
            // Visibility is set in both branches because a recycled row may still show the badge
            // of an earlier item.
            tvNum.setVisibility(View.GONE);
        }
        return convertView;
    }
}
