/*
 * Feeds an AdapterView with operation function entries, drawing each row from
 * layout_manager_operate_newitem with a name, an icon and a red badge, and reports row clicks.
 * setItems replaces the backing list; getView binds the entity at a position and attaches a click
 * handler that goes through onItemClicked to whichever OnItemClickListener was last set with
 * setClickListener. Clicks made while no listener is set are dropped.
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
import com.belnevex.hdb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版 运营功能项适配器
 */
public class ManagerOperateNewListAdapter extends BaseAdapter {

    private Context context;
    private List<ManagerOperateItemEntity> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ManagerOperateNewListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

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
        OperateNewViewHolder operateNewViewHolder = new OperateNewViewHolder();
        // Every call inflates a new row; the holder object is local to this call and is not
        // attached to the view.
        convertView = inflater.inflate(R.layout.layout_manager_operate_newitem, null);
        operateNewViewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_manager_operate_item);
        operateNewViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_manager_operate_item);
        operateNewViewHolder.redBadgeView = (TextView) convertView.findViewById(R.id.tv_redcounts);
        operateNewViewHolder.itemLayout = (ViewGroup) convertView.findViewById(R.id.item_layout);

        ManagerOperateItemEntity itemEntity = items.get(position);
        operateNewViewHolder.nameView.setText(itemEntity.NameItem);
        operateNewViewHolder.iconView.setImageResource(itemEntity.ImageItemId);

        //小红点
        if (CommonUtils.isEmpty(itemEntity.redNum) || Integer.valueOf(itemEntity.redNum) <= 0) {
            // Taken for an empty redNum, where || stops before Integer.valueOf runs, or for a
            // count of zero or less; for example "0" hides the badge, "7" shows "7" and "120"
            // shows "99+".
            operateNewViewHolder.redBadgeView.setVisibility(View.GONE);
        } else {
            operateNewViewHolder.redBadgeView.setVisibility(View.VISIBLE);
            if (Integer.valueOf(itemEntity.redNum) > 99) {
                operateNewViewHolder.redBadgeView.setText("99+");
            } else {
                operateNewViewHolder.redBadgeView.setText(itemEntity.redNum);
            }
        }

        // The lambda captures this call's position and entity, so a click reports the item bound
        // here.
        convertView.setOnClickListener((view) -> {
            onItemClicked(position, itemEntity, view);
        });

        return convertView;
    }

    private void onItemClicked(int position, ManagerOperateItemEntity itemEntity, View view) {
        if (this.clickListener != null) {
            clickListener.click(position, itemEntity);
        }
    }

    private OnItemClickListener clickListener;

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the clicked row's position and its entity.
     */
    public interface OnItemClickListener {
        void click(int position, ManagerOperateItemEntity item);
    }

    static class OperateNewViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView redBadgeView;
        ViewGroup itemLayout;
    }
}
