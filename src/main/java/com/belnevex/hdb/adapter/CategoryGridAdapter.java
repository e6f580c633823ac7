/*
 * Renders a grid of ScreenEntity labels with one position highlighted as selected. A click on a
 * label goes through onItemClick, which records the new selectedPosition and asks the registered
 * OnCategoryClickListener whether to redraw. The grid refreshes only when that listener returns
 * true. Callers can also set or read the selection directly.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.ScreenEntity;

import com.belnevex.hdb.R;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    private Context context;
    private List<ScreenEntity> screens;
    private OnCategoryClickListener categoryListener;
    /**
     * Defaults to 0, so the first cell is highlighted until another position is selected.
     */
    private int selectedPosition;

    public CategoryGridAdapter(Context context, List<ScreenEntity> screens) {
        this.context = context;
        this.screens = screens;
    }

    @Override
    public int getCount() {
        return screens.size();
    }

    @Override
    public Object getItem(int position) {
        return screens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_category_grid_item, null);
            holder = new GridHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }

        final ScreenEntity entity = (ScreenEntity) getItem(position);
        holder.title.setText(entity.object_value);

        // The listener is attached again on every bind, so a recycled cell reports its current
        // position and entity.
        holder.title.setOnClickListener(v -> onItemClick(position, entity, v));

        int blueColor = context.getResources().getColor(R.color.blue_text_color);
        int themeColor = context.getResources().getColor(R.color.theme_color_one);
        // Both the background and the text color are set in each branch, so a recycled cell never
        // keeps the style of its previous position.
        if (selectedPosition == position) {
            holder.title.setBackgroundResource(R.drawable.iv_allparty_check_down);
            holder.title.setTextColor(blueColor);
        } else {
            holder.title.setBackgroundResource(R.drawable.iv_allparty_check_normal);
            holder.title.setTextColor(themeColor);
        }
        return convertView;
    }

    private void onItemClick(final int position, ScreenEntity vo, View v) {
        // selectedPosition changes even when no listener is set or the listener returns false. In
        // that case the highlight stays unchanged until some later redraw.
        selectedPosition = position;
        if (null != categoryListener && categoryListener.click(vo)) {
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.categoryListener = listener;
    }

    public interface OnCategoryClickListener {
        boolean click(ScreenEntity vo);
    }

    class GridHolder {
        TextView title;
    }

}
