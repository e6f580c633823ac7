/*
 * Relays a lottery row click to the adapter's cause callback with the position, the row bean, and
 * the holder's cause image and parent layout. Those two views are read when the click fires, so
 * the receiver can change the clicked row directly.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class GroupItemClickListener implements View.OnClickListener {
    final LotteryListAdapter adapter;
    final int position;
    final LotteryListAdapter.LotteryViewHolder holder;

    final LuckDrawBean.PromotionListBean bean;

    GroupItemClickListener(LotteryListAdapter adapter, int position, LotteryListAdapter.LotteryViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.causeCallback.onClick(v, position, holder.causeImage, holder.parentLayout, bean);
    }
}
