/*
 * Forwards a tap on a row's cause area to the adapter's cardListener. It hands over the bound
 * position and item, plus the holder's cause image and parent view, so the listener can change
 * that row's cause views in place.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity.PartyListBean;

class CardClickHandler implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final int position;
    final MarketingListAdapter.MarketingViewHolder holder;
    final PartyListBean bean;

    CardClickHandler(MarketingListAdapter adapter, int position,MarketingListAdapter.MarketingViewHolder holder, PartyListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.cardListener.onClick(v,this.position, this.holder.causeImage, this.holder.parentView,this.bean);
    }
}
