/*
 * Backs an AdapterView with operation function entries, rendering each as an icon and a name from
 * layout_manager_operate_item. Callers replace the whole list with setItems; getCount, getItem and
 * getView then read from that list by position, and the item id is simply the position.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ManagerOperateItemEntity;

import com.belnevex.hdb.R;

import java.util.ArrayList;
import java.util.List;

/**运营功能项适配器
 */
public class ManagerOperateItemAdapter extends BaseAdapter {


    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setItems is called.
     */
    private List<ManagerOperateItemEntity> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ManagerOperateItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The given list reference is kept as it is, and this method triggers no redraw.
     */
    public void setItems(List<ManagerOperateItemEntity> items) {
        this.items = items;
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
        OperateItemViewHolder operateItemViewHolder = new OperateItemViewHolder();
        // Each call inflates a new row view and binds the entity at this position into it.
        convertView = inflater.inflate(R.layout.layout_manager_operate_item, null);
        operateItemViewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_manager_operate_item);
        operateItemViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_manager_operate_item);
        operateItemViewHolder.itemLayout = (ViewGroup) convertView.findViewById(R.id.item_layout);
        ManagerOperateItemEntity entity = items.get(position);
        operateItemViewHolder.nameView.setText(entity.NameItem);
        operateItemViewHolder.iconView.setImageResource(entity.ImageItemId);
        // ShowHide "1" hides the item_layout inside the row while the row itself stays in the
        // list; any other value, null included since "1".equals tolerates it, shows it.
        if ("1".equals(entity.ShowHide)) {
            operateItemViewHolder.itemLayout.setVisibility(View.GONE);
        } else
            operateItemViewHolder.itemLayout.setVisibility(View.VISIBLE);
        return convertView;
    }

    static class OperateItemViewHolder {
        ImageView iconView;
        TextView nameView;
        ViewGroup itemLayout;
    }
}
