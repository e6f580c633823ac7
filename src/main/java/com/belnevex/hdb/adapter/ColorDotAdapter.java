/*
 * Shows a fixed palette of colors as circles in a recycler list, each cell one seventh of the
 * usable screen width, with the selected color drawn larger. loadColors fills the data through the
 * base class, and each bind compares the row's color with selectedColor to pick the circle size.
 * Changing the selection takes setSelectedColor followed by a refresh of the bound rows.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.uiview.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择Adapter
 */
public class ColorDotAdapter extends BaseRecyclerAdapter<Integer, ColorDotAdapter.ColorDotViewHolder> {

    /**
     * Instance initializers run only after super(context) returns, so they see the mContext the
     * base constructor stored. On a 1080px screen where 55dp is 165px, each cell is (1080 - 165) /
     * 7 = 130px after integer division.
     */
    private int itemWidth = (CommonUtils.getScreenSize()[0] - CommonUtils.dip2px(mContext, 55.0)) / 7;
    private int largeSize = CommonUtils.dip2px(mContext, 25.0);
    private int smallSize = CommonUtils.dip2px(mContext, 15.0);

    /**
     * Matches the #000000 entry in loadColors, so black starts as the enlarged dot.
     */
    public Integer selectedColor = Color.parseColor("#000000");

    @Override
    protected ColorDotViewHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ColorDotViewHolder holder, int position, Integer entity) {
        bindItem(holder, position, entity);
    }

    public ColorDotAdapter(Context context) {
        super(context);
    }

    /**
     * 默认加载颜色值
     */
    public void loadColors() {
        // Nineteen entries. #e6b800 and #ff9500 each appear twice, and matching is by value, so
        // selecting one of them draws both copies large.
        List<Integer> items = new ArrayList<>();

        items.add(Color.parseColor("#995200"));
        items.add(Color.parseColor("#c00000"));
        items.add(Color.parseColor("#ff0000"));
        items.add(Color.parseColor("#f06a00"));
        items.add(Color.parseColor("#ff9500"));
        items.add(Color.parseColor("#e6b800"));
        items.add(Color.parseColor("#ffff00"));
        items.add(Color.parseColor("#92d050"));
        items.add(Color.parseColor("#00b050"));
        items.add(Color.parseColor("#00b0f0"));
        items.add(Color.parseColor("#009fb8"));
        items.add(Color.parseColor("#0070c0"));
        items.add(Color.parseColor("#e6b800"));
        items.add(Color.parseColor("#ff9500"));
        items.add(Color.parseColor("#002060"));
        items.add(Color.parseColor("#7030a0"));
        items.add(Color.parseColor("#000000"));
        items.add(Color.parseColor("#999999"));
        items.add(Color.parseColor("#c0c0c0"));
        setAndNotifyData(items);
    }

    protected ColorDotViewHolder createViewHolder(CommonViewHolder holder) {
        return new ColorDotViewHolder(holder);
    }

    protected void bindItem(ColorDotViewHolder holder, int i, Integer color) {

        holder.colorCircle.setCircleColor(color);
        holder.colorCircle.setBorderWidth(CommonUtils.dip2px(mContext, 1.0));
        holder.colorCircle.setBorderColor(mContext.getResources().getColor(R.color.white));

        // Replaces the cell width from the layout with the computed seventh of the usable width.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = holder.colorCircle.getLayoutParams();

        // Integer.equals compares values, so boxes from separate parseColor calls still match.
        // Both branches assign a size, so a recycled circle loses any earlier enlargement.
        if (color.equals(selectedColor)) {
            params.width = largeSize;
            params.height = largeSize;
        } else {
            params.width = smallSize;
            params.height = smallSize;
        }

        holder.colorCircle.setLayoutParams(params);
    }

    /**
     * Only stores the value. Rows already on screen keep their size until they are bound again.
     */
    public void setSelectedColor(Integer color) {
        selectedColor = color;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_rich_text;
    }

    class ColorDotViewHolder extends ItemHolder {

        View itemView;
        CircleView colorCircle;

        public ColorDotViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            itemView = viewHolder.getItemView();
            colorCircle = (CircleView) viewHolder.getView(R.id.civ_text);
        }
    }
}
