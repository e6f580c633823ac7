/*
 * Click handler that ChannelListAdapter.getView builds for each row's more layout; on click it
 * hands that layout, the position bound at that time and the channel at that position to the
 * adapter's item click listener.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.ChannelDataEntity;

class ChannelItemClickListener implements View.OnClickListener {

    final ChannelListAdapter adapter;
    final ChannelListAdapter.ChannelViewHolder holder;
    final int position;

    ChannelItemClickListener(ChannelListAdapter adapter, ChannelListAdapter.ChannelViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.moreLayout, position, adapter.channelList.get(position));
    }

}
