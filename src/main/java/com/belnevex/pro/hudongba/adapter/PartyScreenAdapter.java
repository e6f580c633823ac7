/*
 * Feeds a list widget one title row per PartyScreenEntity, using the usual tag-stored holder so
 * that recycled rows skip the view lookup. The setter stores a list type alongside the entries.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.entity.PartyScreenEntity;

import java.util.List;

/**
 * 搜索条件adapter
 */
public class PartyScreenAdapter extends BaseAdapter {
    private List<PartyScreenEntity> screens;
    private Context context;
    /** 筛选项所属列表的类型（4 拼团） */
    private int selectedType;

    public PartyScreenAdapter(Context context, List<PartyScreenEntity> screens) {
        this.context = context;
        this.screens = screens;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the widget has no position for which it could call
        // getItem.
        return screens == null ? 0 : screens.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds or null check, because the widget asks only for positions below getCount.
        return screens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        View view;
        ScreenViewHolder holder;
        // With no recycled view, the row is inflated and its title view is cached in a holder set
        // as the tag. Otherwise the holder stored by that earlier inflation is reused.
        if (convertView == null) {
            holder = new ScreenViewHolder();
            view = View.inflate(context, R.layout.party_screen_item_layout, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ScreenViewHolder) view.getTag();
        }

        PartyScreenEntity screen = (PartyScreenEntity) getItem(position);
        holder.titleView.setText(screen.getTitle());

        return view;
    }

    static class ScreenViewHolder {
        TextView titleView;
    }
}
