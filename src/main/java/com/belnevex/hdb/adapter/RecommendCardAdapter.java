/*
 * Lists the ways to get a data card as numbered rows of title and description, the first reading
 * "1. " plus its title; rows reuse convertView when the list supplies one.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.RecommendationCardEntity;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 流量卡的获取方式
 */
public class RecommendCardAdapter extends BaseAdapter {

    private final List<RecommendationCardEntity.AppDescListBean.AcquireMapBean> items;
    private final Context context;

    public RecommendCardAdapter(List<RecommendationCardEntity.AppDescListBean.AcquireMapBean> items, Context context,
            String propId) {
        // Keeps the caller's list itself, so counts and rows follow it.
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are rewritten in full, so no text from an earlier position remains.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_recommend_card, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText((position + 1) + ". " + items.get(position).title);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(items.get(position).desc);
        return view;
    }
}
