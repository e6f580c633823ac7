/*
 * Passes a tap on a MarketingListAdapter2 row's manage area to statusButtonListener, with that
 * row's state, apply and generalize text views and its bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class StatusButtonClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final int position;
    final MarketingListAdapter2.MarketingViewHolder holder;
    final LuckDrawBean.PromotionListBean bean;

    StatusButtonClickListener(MarketingListAdapter2 adapter, int position, MarketingListAdapter2.MarketingViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The text views are passed so the callback can change the tapped row's labels directly,
        // without waiting for a rebind.
        adapter.statusButtonListener.onClick(v, position, holder.stateText, holder.applyText, holder.generalizeText, bean);
    }
}
