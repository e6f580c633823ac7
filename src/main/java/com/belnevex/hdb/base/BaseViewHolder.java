/*
 * Holds the views of a party list row, looked up once by id when the holder is built, so adapters
 * can bind them directly.
 */
package com.belnevex.hdb.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 活动列表行的 holder：海报、标题、时间、地点和可点击的整行
 * <p>
 * Every party row layout uses the ids below; a layout without one of them leaves that field null.
 */
public class BaseViewHolder extends BaseRecyclerAdapter.ItemHolder {

    /** 整行 */
    public View itemView;
    public ImageView imageView;
    public TextView titleView;
    public TextView dateView;
    public TextView locationView;
    public View itemLayout;

    public BaseViewHolder(CommonViewHolder holder) {
        super(holder);
        // itemView is the row's root view, while itemLayout is the view with id layout_party_item
        // inside it.
        itemView = holder.getItemView();
        imageView = holder.getView(R.id.iv_party_image);
        titleView = holder.getView(R.id.tv_party_title);
        dateView = holder.getView(R.id.tv_party_date);
        locationView = holder.getView(R.id.tv_party_location);
        itemLayout = holder.getView(R.id.layout_party_item);
    }
}
