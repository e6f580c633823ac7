/*
 * Forwards a tap on a row's share area to the adapter's itemListener with the bound position and
 * item; the listener is read at click time, so setItemListener must run first.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity.PartyListBean;

class ItemClickHandler implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final int position;
    final PartyListBean bean;

    ItemClickHandler(MarketingListAdapter adapter, int position, PartyListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemListener.onClick(v,position,bean);
    }
}
