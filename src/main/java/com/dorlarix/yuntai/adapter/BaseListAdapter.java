/*
 * Holds the context and the caller's own list, not a copy, and answers count, item and id from
 * that list; subclasses supply getView.
 */
package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表adapter的公共部分：持有context和数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> list;

    public BaseListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when it moves in the list.
        return position;
    }
}
