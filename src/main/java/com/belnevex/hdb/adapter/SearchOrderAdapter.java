/*
 * Lists the date options of the search filter in the same layout_search row that SearchAdapter
 * uses. It shows orderDateValue, colors the selected position blue, and colors every other row
 * grey.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.api.service.result.entity.ScreenOrderEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * 搜索---搜索条件---日期选择
 */
public class SearchOrderAdapter extends BaseRecyclerAdapter<ScreenOrderEntity, SearchOrderAdapter.OrderDateHolder> {
    /**
     * Starts at 0, so the first option is highlighted until setSelectedPosition is called. The
     * setter does not refresh the list.
     */
    private int selectedPosition;

    public SearchOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected OrderDateHolder onBindView(CommonViewHolder holder) {
        return new OrderDateHolder(holder);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void onBindViewHolder(OrderDateHolder holder, int position, ScreenOrderEntity entity) {
        holder.dateText.setText(entity.orderDateValue);
        // Both colors are set on every bind, so a recycled row does not keep the selected tint.
        if (selectedPosition == position) {
            holder.dateText.setTextColor(Color.parseColor("#0099e9"));
        } else {
            holder.dateText.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_search;
    }

    class OrderDateHolder extends ItemHolder {
        TextView dateText;

        public OrderDateHolder(CommonViewHolder holder) {
            super(holder);
            dateText = (TextView) holder.getView(R.id.tv_cate);
        }
    }
}
