/*
 * Backs a ListView of channel rows. getView inflates a row or reuses one, caches its child views
 * in a ChannelViewHolder stored as the view tag, fills them from channelList, and attaches a
 * ChannelItemClickListener to the more layout. That listener reads channelList and
 * itemClickListener directly from this adapter, which is why both fields are package visible.
 * updateData replaces the rows in place.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.ChannelDataEntity;

import com.belnevex.hdb.R;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {


    /**
     * Held by reference, not copied. updateData mutates this same list, so the caller's list
     * changes with it.
     */
    List<ChannelDataEntity.DataChannelListBean> channelList;
    private Context context;

    public ChannelListAdapter(List<ChannelDataEntity.DataChannelListBean> channelList, Context context) {
        this.channelList = channelList;
        this.context = context;
    }


    /**
     * Clears the held list, refills it and then redraws. If the held list itself is passed in,
     * clearing empties it before the copy, and no rows remain.
     */
    public void updateData(List<ChannelDataEntity.DataChannelListBean> channelList) {
        this.channelList.clear();
        this.channelList.addAll(channelList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return channelList != null ? channelList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder channelViewHolder;
        // A null convertView means there is no recycled row to reuse. A row is inflated and its
        // child views are cached in the tag, so later binds skip findViewById.
        if (convertView == null) {
            channelViewHolder = new ChannelViewHolder();
            convertView = View.inflate(context, R.layout.sign_up_channel_item_layout, null);
            channelViewHolder.titleView = convertView.findViewById(R.id.text1);
            channelViewHolder.pvView = convertView.findViewById(R.id.text2);
            channelViewHolder.joinView = convertView.findViewById(R.id.text3);
            channelViewHolder.moneyView = convertView.findViewById(R.id.text4);
            channelViewHolder.bgLayout = convertView.findViewById(R.id.ll_bg);
            channelViewHolder.moreLayout = convertView.findViewById(R.id.ll_more);
            convertView.setTag(channelViewHolder);
        } else {
            channelViewHolder = (ChannelViewHolder) convertView.getTag();
        }
        // Rows alternate: even positions such as 0, 2 and 4 get white, and odd positions get the
        // other color.
        if (position % 2 == 0) {
            channelViewHolder.bgLayout.setBackgroundResource(R.color.white);
        } else {
            channelViewHolder.bgLayout.setBackgroundResource(R.color.F6F7FC_color);
        }
        channelViewHolder.titleView.setText(channelList.get(position).getChannelName());
        // A name exactly 10 characters long drops to 11sp, and any other length uses 12sp. The
        // size is set on every bind because a recycled row may still carry the other size.
        if (channelViewHolder.titleView.getText().toString().length() == 10) {
            channelViewHolder.titleView.setTextSize(11f);
        } else {
            channelViewHolder.titleView.setTextSize(12f);
        }
        channelViewHolder.pvView.setText(channelList.get(position).getPvCount());
        channelViewHolder.joinView.setText(channelList.get(position).getJoinCount());
        channelViewHolder.moneyView.setText(channelList.get(position).getMoney());
        // A new listener is made on each bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        channelViewHolder.moreLayout.setOnClickListener(new ChannelItemClickListener(this, channelViewHolder, position));
        return convertView;
    }

    static class ChannelViewHolder {
        LinearLayout bgLayout;
        TextView titleView;
        TextView pvView;
        TextView joinView;
        TextView moneyView;
        LinearLayout moreLayout;
    }

    OnChannelItemClickListener itemClickListener;

    public void setOnItemClickListener(OnChannelItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnChannelItemClickListener {
        void onItemClick(View view, int position, ChannelDataEntity.DataChannelListBean dataListBean);
    }

}
