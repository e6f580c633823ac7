/*
 * List adapter over the caller's JoinOptionEntity list that shows each propertyName with a delete
 * control. The list is held by reference, so removeItem also changes the caller's list before the
 * view is notified.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.entity.JoinOptionEntity;

import java.util.List;

/**
 * 表单的填写项，每项可删除（至少留一项，见 DeleteFormItemClickListener）
 */
public class FormItemAdapter extends BaseAdapter {

    final Context context;
    final List<JoinOptionEntity> items;

    public FormItemAdapter(Context context, List<JoinOptionEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Removing by index shifts every later item down by one; notifyDataSetChanged rebinds all rows
     * so that each delete listener receives its new position.
     */
    void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.form_item_layout, parent, false);
        ((TextView) view.findViewById(R.id.tv_form_item)).setText(items.get(position).propertyName);
        // A new listener is attached on every bind; otherwise a recycled view would keep the
        // position of the row it showed before.
        view.findViewById(R.id.tv_form_item_delete).setOnClickListener(new DeleteFormItemClickListener(this, position));
        return view;
    }
}
