/*
 * Forwards a tap on a row's manage area to the adapter's statusListener. It hands over the
 * position, the item, and the holder's state, apply and generalize text views, so the listener can
 * relabel that row directly; setStatusListener must run before the first tap.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity.PartyListBean;

class StatusClickHandler implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final int position;
    final MarketingListAdapter.MarketingViewHolder holder;
    final PartyListBean bean;

    StatusClickHandler(MarketingListAdapter adapter, int position, MarketingListAdapter.MarketingViewHolder holder, PartyListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.statusListener.onClick(v,this.position, this.holder.state, this.holder.apply, this.holder.generalize, this.bean);
    }
}
