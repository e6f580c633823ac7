/*
 * Shows a sixteen-color palette as circles in a recycler list, using the same seventh-of-width
 * cells and large or small sizing as the dot palette, plus an icon over the first cell. The white
 * entry at position 0 is both the default selection and the only cell that shows the icon, which
 * switches between pressed and normal images as the selection changes. A selection stored through
 * setSelectedColor shows up only when rows are bound again.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.uiview.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择器Adapter
 */
public class ColorPickerAdapter2 extends BaseRecyclerAdapter<Integer, ColorPickerAdapter2.ColorViewHolder> {

    /**
     * Computed once after super(context). At 1080px, with 55dp as 165px, each cell is 130px wide.
     */
    private int itemWidth = (CommonUtils.getScreenSize()[0] - CommonUtils.dip2px(mContext, 55.0)) / 7;
    private int largeSize = CommonUtils.dip2px(mContext, 25.0);
    private int smallSize = CommonUtils.dip2px(mContext, 15.0);

    /**
     * Equals the first loadColors entry, so position 0 starts selected and shows the pressed icon.
     */
    public Integer selectedColor = Color.parseColor("#ffffff");

    @Override
    protected ColorViewHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ColorViewHolder holder, int position, Integer entity) {
        bindItem(holder, position, entity);
    }

    public ColorPickerAdapter2(Context context) {
        super(context);
    }

    /**
     * 默认加载颜色值
     */
    public void loadColors() {
        List<Integer> items = new ArrayList<>();
        items.add(Color.parseColor("#ffffff"));
        items.add(Color.parseColor("#800000"));
        items.add(Color.parseColor("#ff0000"));
        items.add(Color.parseColor("#ffff00"));
        items.add(Color.parseColor("#808000"));
        items.add(Color.parseColor("#00ff00"));
        items.add(Color.parseColor("#00ffff"));
        items.add(Color.parseColor("#008080"));
        items.add(Color.parseColor("#0000ff"));
        items.add(Color.parseColor("#ff00ff"));
        items.add(Color.parseColor("#008000"));
        items.add(Color.parseColor("#000080"));
        items.add(Color.parseColor("#800080"));
        items.add(Color.parseColor("#000000"));
        items.add(Color.parseColor("#808080"));
        items.add(Color.parseColor("#c0c0c0"));
        setAndNotifyData(items);
    }

    protected ColorViewHolder createViewHolder(CommonViewHolder holder) {
        return new ColorViewHolder(holder);
    }

    protected void bindItem(ColorViewHolder holder, int i, Integer color) {

        holder.colorCircle.setCircleColor(color);
        holder.colorCircle.setBorderWidth(CommonUtils.dip2px(mContext, 1.0));
        holder.colorCircle.setBorderColor(mContext.getResources().getColor(R.color.white));

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = holder.colorCircle.getLayoutParams();

        // Value comparison on Integer. Both branches assign a size, so a recycled circle shrinks
        // back when it is no longer selected.
        if (color.equals(selectedColor)) {
            params.width = largeSize;
            params.height = largeSize;
        } else {
            params.width = smallSize;
            params.height = smallSize;
        }

        holder.colorCircle.setLayoutParams(params);

        // The icon is tied to index 0, not to white. Its size follows the same selected test, so
        // it matches the circle in both the large and the small case.
        if (i == 0) {

            holder.checkIcon.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams checkLayoutParams = holder.checkIcon.getLayoutParams();

            if (color.equals(selectedColor)) {
                checkLayoutParams.width = largeSize;
                checkLayoutParams.height = largeSize;
                holder.checkIcon.setImageResource(R.drawable.icon_forbid_pressed);
            } else {
                checkLayoutParams.width = smallSize;
                checkLayoutParams.height = smallSize;
                holder.checkIcon.setImageResource(R.drawable.icon_forbid_normal);
            }

            holder.checkIcon.setLayoutParams(checkLayoutParams);

        } else {
            // GONE on every other row is needed because holders are recycled, and one may still
            // show the icon from position 0.
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the value. Callers must refresh the list before the circles and the icon change.
     */
    public void setSelectedColor(Integer color) {
        selectedColor = color;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_rich_text;
    }

    /**
     * Holds the row view, the color circle and the icon, each looked up once per holder and reused
     * on every bind.
     */
    class ColorViewHolder extends ItemHolder {

        View itemView;
        CircleView colorCircle;
        ImageView checkIcon;

        public ColorViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            itemView = viewHolder.getItemView();
            colorCircle = (CircleView) viewHolder.getView(R.id.civ_text);
            checkIcon = (ImageView) viewHolder.getView(R.id.iv_transport);
        }
    }
}
