/*
 * Fills each pending-approval row with a task's request name, creator, current node, and received
 * date and time.
 */
package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlarix.yuntai.bean.GetAPPTaskListData;
import com.dorlarix.yuntaibusiness.R;

import java.util.ArrayList;

/**
 * 待审批流程
 */
public class ProcessAdapter extends BaseListAdapter<GetAPPTaskListData> {
    public ProcessAdapter(Context context, ArrayList<GetAPPTaskListData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_process, parent, false);
        }
        // The texts are built by string concatenation, so a null field prints as null; a null
        // createrName, for example, shows 创建人：null. The receiveDate d and receiveTime t appear as
        // "d t".
        GetAPPTaskListData data = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.requestName);
        ((TextView) convertView.findViewById(R.id.tv_creater)).setText("创建人：" + data.createrName);
        ((TextView) convertView.findViewById(R.id.tv_node)).setText("当前节点：" + data.nodeName);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(data.receiveDate + " " + data.receiveTime);
        return convertView;
    }
}
