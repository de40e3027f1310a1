/*
 * Fills each column-list row with the item's title, publish date and cover image. It inflates
 * item_home_list only when no recycled view is passed in.
 */
package com.dorlarix.yuntai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlarix.yuntai.bean.BooksListData;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntaibusiness.R;

import java.util.ArrayList;

/**
 * 《云思》专栏列表
 */
public class HomeListAdapter extends BaseListAdapter<BooksListData> {
    public HomeListAdapter(Context context, ArrayList<BooksListData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        }
        // A null or empty publishDate shows as an empty string; any other value goes through
        // CommonUtils.delHHmmss first.
        BooksListData data = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.title);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(TextUtils.isEmpty(data.publishDate) ? "" : CommonUtils.delHHmmss(data.publishDate));
        ImageView iv = convertView.findViewById(R.id.iv);
        // Glide shows the placeholder until the bitmap arrives and caches the decoded resource on
        // disk. Loading into a reused ImageView replaces that view's earlier request, so a
        // recycled row does not keep a stale image.
        Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_home_tag1).load(data.urlImage).into(iv);
        return convertView;
    }
}
