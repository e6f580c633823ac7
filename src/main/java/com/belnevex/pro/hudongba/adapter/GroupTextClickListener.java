/*
 * Relays a lottery row click to the adapter's text action callback with the position, the bean,
 * and the holder's state, apply and generalize text views. The views are read when the click
 * fires, so the receiver can rewrite that row's labels in place.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class GroupTextClickListener implements View.OnClickListener {
    final LotteryListAdapter adapter;
    final int position;
    final LotteryListAdapter.LotteryViewHolder holder;

    final LuckDrawBean.PromotionListBean bean;

    GroupTextClickListener(LotteryListAdapter adapter, int position, LotteryListAdapter.LotteryViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.textActionCallback.onClick(v, position, holder.stateView, holder.applyView, holder.generalizeView, bean);
    }
}
